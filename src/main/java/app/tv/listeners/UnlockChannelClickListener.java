package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class UnlockChannelClickListener implements View.OnClickListener {

    public UnlockChannelClickListener(TvFragment this_) {
        this.fragment = this_;
    }

    @Override
    public final void onClick(View it) {
        TvFragment this_ = this.fragment;
        int i = TvFragment.CHANNEL_LIMIT;
        Intrinsics.checkNotNullParameter(this_, "this$0");

        // The flag is cleared before the PIN dialog opens, so the dialog sees FALSE as the pending
        // lock state.
        this_.pendingLockState = Boolean.FALSE;
        this_.showLockPinDialog();
    }

    public final TvFragment fragment;
}

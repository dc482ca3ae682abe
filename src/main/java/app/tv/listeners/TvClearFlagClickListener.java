package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

@SuppressWarnings("ALL")
public final class TvClearFlagClickListener implements View.OnClickListener {

    public TvClearFlagClickListener(TvFragment this_) {
        this.fragment = this_;
    }

    @Override
    public final void onClick(View it) {
        TvFragment this_ = this.fragment;
        int i = TvFragment.CHANNEL_LIMIT;
        i1.j.b.h.e(this_, "this$0");

        // The flag is cleared before the PIN dialog opens, so the dialog sees FALSE as the pending
        // lock state.
        this_.pendingLockState = Boolean.FALSE;
        this_.showLockPinDialog();
    }

    public final TvFragment fragment;
}

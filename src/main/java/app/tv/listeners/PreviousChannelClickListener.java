package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class PreviousChannelClickListener implements View.OnClickListener {

    public PreviousChannelClickListener(TvFragment this_) {
        this.fragment = this_;
    }

    @Override
    public final void onClick(View view) {
        TvFragment this_ = this.fragment;
        int i = TvFragment.CHANNEL_LIMIT;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // A click only selects the previous channel. The clicked view is not used.
        this_.selectPreviousChannel();
    }

    public final TvFragment fragment;
}

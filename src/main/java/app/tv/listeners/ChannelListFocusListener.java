package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class ChannelListFocusListener implements View.OnFocusChangeListener {

    public ChannelListFocusListener(TvFragment this_) {
        this.fragment = this_;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        TvFragment this_ = this.fragment;
        int i = TvFragment.CHANNEL_LIMIT;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // The flag is recorded on both gain and loss. The info bar is hidden only on gain and is
        // never shown again here.
        this_.hasChannelList = z;
        if (z) {
            this_.hideInfoBar();
        }
    }

    public final TvFragment fragment;
}

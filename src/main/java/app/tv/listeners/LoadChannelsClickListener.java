package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.view.tv.TvFragment$onViewCreated$37$1;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the watched-channel list and hands a TvFragment$onViewCreated$37$1 block, bound to this
 * fragment, to i1.n.r.a.e1.m.s1.a.U0.
 */
public final class LoadChannelsClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public LoadChannelsClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View it) {
        TvFragment tvFragment = this.tvFragment;
        int i = TvFragment.CHANNEL_LIMIT;
        Intrinsics.checkNotNullParameter(tvFragment, "this$0");
        // A fresh empty list replaces watchedChannels before that block is created.
        tvFragment.watchedChannels = new ArrayList<>();
        i1.n.r.a.e1.m.s1.a.U0(c1.r.n.c(tvFragment), null, null, new TvFragment$onViewCreated$37$1(tvFragment, null), 3, null);
    }
}

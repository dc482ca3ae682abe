package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import java.util.ArrayList;

/**
 * Clears the watched-channel list, then has the fragment clear the stored list and the panel
 * (TvFragment.clearLastWatched).
 */
public final class ClearWatchedClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public ClearWatchedClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.tvFragment;
        // A fresh empty list replaces watchedChannels before that block is created.
        tvFragment.watchedChannels = new ArrayList<>();
        tvFragment.clearLastWatched();
    }
}

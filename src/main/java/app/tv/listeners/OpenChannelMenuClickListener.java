/*
 * A click listener that opens the fragment's channel list menu and ignores which view was clicked.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

public final class OpenChannelMenuClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public OpenChannelMenuClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment fragment = tvFragment;
        fragment.openChannelListMenu();
    }
}

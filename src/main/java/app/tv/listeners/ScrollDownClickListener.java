/*
 * Forwards any click on its view to the held TvFragment, which scrolls its channel list down; the
 * clicked view itself is ignored.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

public final class ScrollDownClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public ScrollDownClickListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.scrollChannelsDown();
    }
}

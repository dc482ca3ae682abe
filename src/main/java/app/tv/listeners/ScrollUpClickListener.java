/*
 * Click handler that hands channel-list scrolling to the fragment's scrollChannelsUp and adds no
 * logic of its own.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

public final class ScrollUpClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public ScrollUpClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.scrollChannelsUp();
    }
}

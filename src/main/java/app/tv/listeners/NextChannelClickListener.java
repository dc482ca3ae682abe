/*
 * Forwards clicks to the TvFragment it holds; all channel-stepping logic lives in the fragment's
 * selectNextChannel, so changes belong there.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

/**
 * A click only calls selectNextChannel.
 */
public final class NextChannelClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public NextChannelClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectNextChannel();
    }
}

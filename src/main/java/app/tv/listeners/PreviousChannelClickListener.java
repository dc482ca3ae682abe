/*
 * Click handler that forwards every click to fragment.selectPreviousChannel and ignores the
 * clicked view; all channel logic stays in the fragment.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

@SuppressWarnings("ALL")
public final class PreviousChannelClickListener implements View.OnClickListener {
    public PreviousChannelClickListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectPreviousChannel();
    }

    public final TvFragment fragment;
}

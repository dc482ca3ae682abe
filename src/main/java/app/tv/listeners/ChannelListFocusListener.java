/*
 * Focus listener for the channel list that copies its focus state into fragment.hasChannelList and
 * hides the info bar whenever the list gains focus; losing focus only clears the flag.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

@SuppressWarnings("ALL")
public final class ChannelListFocusListener implements View.OnFocusChangeListener {

    public ChannelListFocusListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TvFragment fragment = this.fragment;
        fragment.hasChannelList = hasFocus;
        if (hasFocus) {
            fragment.hideInfoBar();
        }
    }

    public final TvFragment fragment;
}

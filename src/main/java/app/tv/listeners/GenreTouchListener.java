/*
 * Touch handling for the genre control. A finger-down opens the channel list first, and once that
 * list is shown, the same gesture reveals and opens the genre list.
 */
package app.tv.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.util.ViewUtils;

public final class GenreTouchListener implements View.OnTouchListener {
    public final TvFragment tvFragment;

    public GenreTouchListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TvFragment fragment = tvFragment;
        // Only ACTION_DOWN (0) acts; moves and lifts fall straight through to the view.
        if (motionEvent != null && motionEvent.getAction() == 0) {
            if (!(((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.getVisibility() == 0)) {
                fragment.openChannels();
            } else if (!(((LivePlayerBinding) fragment.binding).channelMenuLayout.tvGenreList.getVisibility() == 0)) {
                if (((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.getVisibility() == 0) {
                    ViewUtils.show(((LivePlayerBinding) fragment.binding).channelMenuLayout.tvGenreList);
                    fragment.hideEpg();
                    fragment.updateMenuVisibility();
                    fragment.openGenres();
                }
            }
        }
        // The event still goes to the view's own onTouchEvent, so normal press and click handling
        // runs. With no view, the event counts as consumed.
        return view == null ? true : view.onTouchEvent(motionEvent);
    }
}

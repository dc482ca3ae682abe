/*
 * Treats a finger-down on the player as an OK key press, then lets the view handle the touch as
 * usual. A null view consumes the event.
 */
package app.tv.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final TvFragment tvFragment;

    public PlayerTouchListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TvFragment fragment = tvFragment;
        if (motionEvent != null && motionEvent.getAction() == 0) {
            fragment.handleOkKey();
        }
        return view == null ? true : view.onTouchEvent(motionEvent);
    }
}

/*
 * Long-pressing the channel-up button shows the info bar on that button, seeks forward 5 minutes,
 * sets suppressKeyEvent and keeps focus on the button.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.LivePlayerBinding;

public final class SeekForwardLongClickListener implements View.OnLongClickListener {
    public final TvFragment tvFragment;

    public SeekForwardLongClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        TvFragment fragment = tvFragment;
        fragment.toggleInfoBar(((LivePlayerBinding) fragment.binding).infoBarChannel.btnChannelUp);
        fragment.seekByMinutes(5);
        fragment.suppressKeyEvent = true;
        ((LivePlayerBinding) fragment.binding).infoBarChannel.btnChannelUp.requestFocus();
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts.
        return true;
    }
}

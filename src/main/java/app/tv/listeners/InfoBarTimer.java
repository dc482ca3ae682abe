/*
 * A countdown that hides the channel info bar 8 seconds after it starts, unless the last-watched
 * list is on screen.
 */
package app.tv.listeners;

import android.os.CountDownTimer;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.util.ViewUtils;

public final class InfoBarTimer extends CountDownTimer {
    public final TvFragment tvFragment;

    public InfoBarTimer(TvFragment tvFragment) {
        // The timer runs 8000 ms in total with 100 ms ticks. Only the finish matters, because
        // onTick does nothing.
        super(8000, 100);
        this.tvFragment = tvFragment;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // Errors raised while reaching the views are printed rather than thrown out of the timer
        // callback.
        try {
            if (!(((LivePlayerBinding) this.tvFragment.binding).clLastWatchedChannels.getVisibility() == 0)) {
                ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).infoBarChannel.infoLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }
}

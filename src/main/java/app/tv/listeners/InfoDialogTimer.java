/*
 * Counts down 100 ms in 50 ms ticks, with empty tick and finish callbacks.
 */
package app.tv.listeners;

import android.os.CountDownTimer;

public final class InfoDialogTimer extends CountDownTimer {
    @Override
    public void onFinish() {
    }

    public InfoDialogTimer() {
        super(100, 50);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}

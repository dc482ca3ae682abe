/*
 * A 100 ms countdown that ticks every 50 ms, with tick and finish callbacks that both do nothing.
 */
package app.tv.listeners;

import android.os.CountDownTimer;

public final class TickTimer extends CountDownTimer {
    public TickTimer() {
        super(100, 50);
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }
}

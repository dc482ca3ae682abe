/*
 * On click, cancels the fragment's infoBarTimer, so that CountDownTimer fires no further ticks or
 * finish callback. If the timer was never assigned, the click throws
 * UninitializedPropertyAccessException.
 */
package app.tv.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InfoBarTimerCancelListener implements View.OnClickListener {
    public final TvFragment fragment;

    public InfoBarTimerCancelListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        CountDownTimer countDownTimer = tvFragment.infoBarTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("infoBarTimer");
            throw null;
        }
    }
}

/*
 * Countdown used by the live player screen to close its programme info dialog. The caller has to
 * start it, and only the finish callback acts, by hiding the root view of the dialogInfo binding.
 */
package app.tv.listeners;

import android.os.CountDownTimer;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the programme dialog (dialogInfo) after 7700 ms. The 100 ms ticks do nothing.
 */
@SuppressWarnings("ALL")
public final class InfoDialogHideTimer extends CountDownTimer {
    public InfoDialogHideTimer(TvFragment fragment) {
        super(7700, 100);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A null binding makes checkNotNull throw NullPointerException. The catch prints that
        // exception, so it does not leave onFinish.
        try {
            ViewDataBinding viewDataBinding = this.fragment.binding;
            Intrinsics.checkNotNull(viewDataBinding);

            View rootView = ((LivePlayerBinding) viewDataBinding).dialogInfo.getRoot();

            Intrinsics.checkNotNullExpressionValue(rootView, "binding.dialogInfo.root");
            ViewUtils.hide(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final TvFragment fragment;
}

/*
 * Responds to the info button. If the last-watched panel is visible it is hidden, and the info bar
 * is toggled. When the current channel has EPG data, the info dialog then shows the programme
 * running at the channel's play start time. Each such showing cancels the stored dialog timer and
 * stores a freshly started InfoDialogHideTimer in its place.
 */
package app.tv.listeners;

import android.os.CountDownTimer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.data.adapter.ChannelAdapter;
import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.epg.Programme;
import com.welvania.iptv.api.models.epg.Tv;
import com.welvania.iptv.epg.ProgrammeExtKt;
import com.welvania.iptv.ui.util.ViewUtils;
import com.welvania.iptv.ui.view.tv.TvFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

public final class ProgrammeInfoClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public ProgrammeInfoClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean isVisible;
        LocalDateTime localDateTime;
        TvFragment tvFragment = this.tvFragment;
        ViewDataBinding viewDataBinding = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        ConstraintLayout constraintLayout = ((LivePlayerBinding) viewDataBinding).clLastWatchedChannels;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clLastWatchedChannels");
        // 0 is View.VISIBLE, so the panel is hidden only when it is visible, not when it is
        // invisible or gone.
        if (constraintLayout.getVisibility() == 0) {
            isVisible = true;
        } else {
            isVisible = false;
        }
        if (isVisible) {
            tvFragment.hideLastWatchedChannels();
        }
        // The info bar is toggled on every click, even when no programme is found below.
        tvFragment.toggleInfoBar(null);
        ChannelAdapter channelAdapter = tvFragment.tvChannelAdapter;
        if (channelAdapter != null) {
            // Uses the channel at channelPosition in tvChannelAdapter. A channel without tv data
            // ends the click right after the toggle.
            if (((LiveItem) channelAdapter.getItem(tvFragment.channelPosition)).tv != null) {
                ChannelAdapter channelAdapter2 = tvFragment.tvChannelAdapter;
                if (channelAdapter2 != null) {
                    Tv tv = ((LiveItem) channelAdapter2.getItem(tvFragment.channelPosition)).tv;
                    Intrinsics.checkNotNull(tv);
                    List<Programme> programmes = tv.programmes;
                    // LastChannelItemClickListener sets onPlayLocalTime to now when it plays a
                    // channel. If it was never set, this click throws.
                    localDateTime = tvFragment.onPlayLocalTime;
                    if (localDateTime == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onPlayLocalTime");
                        throw null;
                    }
                    // Looks up the programme for onPlayLocalTime with an offset of 0. A null
                    // result leaves the dialog untouched.
                    Programme activeProgramme = ProgrammeExtKt.getCurrentProgramme(programmes, localDateTime, 0);
                    if (activeProgramme != null) {
                        ViewDataBinding viewDataBinding2 = tvFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding2);
                        ((LivePlayerBinding) viewDataBinding2).dialogInfo.setProgramme(activeProgramme);
                        CountDownTimer countDownTimer = tvFragment.dialogTimer;
                        if (countDownTimer != null) {
                            // The old timer is cancelled before a new one starts, so repeated
                            // clicks do not leave earlier timers running. dialogTimer must already
                            // hold a timer, or the click throws.
                            countDownTimer.cancel();
                            ViewDataBinding viewDataBinding3 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding3);
                            View dialogInfoRoot = ((LivePlayerBinding) viewDataBinding3).dialogInfo.getRoot();
                            Intrinsics.checkNotNullExpressionValue(dialogInfoRoot, "binding.dialogInfo.root");
                            ViewUtils.show(dialogInfoRoot);
                            // start returns the timer itself, which is stored in dialogTimer so
                            // that the next click can cancel it.
                            CountDownTimer start = new InfoDialogHideTimer(tvFragment).start();
                            Intrinsics.checkNotNullExpressionValue(start, "private fun showInfoDial\u2026}\n        }.start()\n    }");
                            tvFragment.dialogTimer = start;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("dialogTimer");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
        throw null;
    }
}

/*
 * Records a channel as last watched only if it is still the selected channel after a delay. When
 * the countdown ends, the item at fragment.channelPosition is compared with the liveItem given at
 * construction. TvFragment.addLastWatchedChannel is called only on a match. A missing adapter, or
 * any other exception, is logged through Timber.
 */
package app.tv.listeners;

import android.os.CountDownTimer;

import app.data.adapter.ChannelAdapter;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

@SuppressWarnings("ALL")
public final class ChannelPlayDelayTimer extends CountDownTimer {
    public ChannelPlayDelayTimer(TvFragment fragment, LiveItem liveItem, long millisInFuture) {
        // The one-second ticks are ignored; millisInFuture alone sets the delay.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
        this.liveItem = liveItem;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        try {
            TvFragment tvFragment = fragment;
            ChannelAdapter tvChannelAdapter = tvFragment.tvChannelAdapter;
            if (tvChannelAdapter != null) {
                // areEqual compares with equals and accepts nulls. If the selection moved to
                // another channel during the delay, nothing is recorded.
                if (Intrinsics.areEqual(tvChannelAdapter.getItem(tvFragment.channelPosition), liveItem)) {
                    TvFragment.addLastWatchedChannel(fragment, liveItem);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
            throw null;
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public final TvFragment fragment;
    public final LiveItem liveItem;
}

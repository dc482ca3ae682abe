/*
 * Reacts to a new current channel in the daily guide by clearing the fragment's day-to-programme
 * map. It then shows the channel's cached guide if it has one, or starts a coroutine on the
 * fragment's scope to load it.
 */
package app.tv.epg.listeners;

import androidx.lifecycle.Observer;

import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.epg.Tv;
import com.welvania.iptv.ui.view.tv.epg.EpgDailyFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class EpgCurrentChannelObserver implements Observer {
    public final EpgDailyFragment fragment;

    public EpgCurrentChannelObserver(EpgDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        final EpgDailyFragment fragment = this.fragment;
        final LiveItem liveItem = (LiveItem) value;
        fragment.programMap.clear();
        // Use the cached guide when present, otherwise load it
        if (liveItem.tv != null) {
            Tv tv = liveItem.tv;
            Intrinsics.checkNotNull(tv);
            fragment.showProgrammes(tv.programmes);
            return;
        }
        // The loader receives the same LiveItem; because programMap was cleared first, no days
        // from the previous channel remain while it runs.
        fragment.observeCurrentChannel(liveItem);
    }
}

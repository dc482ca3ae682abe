/*
 * Opens the stream-quality dialog for the current channel when that channel is not locked. The
 * lock test looks up the adapter item at the fragment's channelPosition, while the stream list
 * comes from channelLiveData's current value, so both must point at the same channel.
 */
package app.tv.listeners;

import android.view.View;

import app.data.adapter.ChannelAdapter;

import com.welvania.iptv.api.models.contentlist.Live;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.contentlist.Streams;
import com.welvania.iptv.ui.view.tv.TvFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelQualityClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public ChannelQualityClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        ArrayList lockedChannelIds = fragment.lockedChannelIds;
        ChannelAdapter channelAdapter = fragment.tvChannelAdapter;
        // tvChannelAdapter is a late-initialised property; clicking before it is set throws
        // UninitializedPropertyAccessException.
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
            throw null;
        }
        // The quality dialog opens only for a channel that is not locked (its id not in lockedChannelIds).
        if (kotlin.collections.CollectionsKt.indexOf(lockedChannelIds, ((LiveItem) channelAdapter.getItem(fragment.channelPosition)).contentId) == -1) {
            // A null live value, streams object or lives list throws NullPointerException here, so
            // no dialog opens.
            Object d = fragment.channelLiveData.getValue();
            Intrinsics.checkNotNull(d);
            Streams streams = ((LiveItem) d).streams;
            Intrinsics.checkNotNull(streams);
            List<Live> list = streams.lives;
            Intrinsics.checkNotNull(list);
            fragment.showQualityDialog(list, true);
        }
    }
}

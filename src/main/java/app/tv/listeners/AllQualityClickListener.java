/*
 * Opens the stream quality dialog for the currently selected channel, using every live stream of
 * the fragment's current live item. The click is ignored when the channel list is empty or when
 * the selected channel's contentId is in lockedChannelIds. If the channel adapter was never
 * assigned, the click throws UninitializedPropertyAccessException instead.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.api.models.contentlist.Live;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.contentlist.Streams;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.data.adapter.ChannelAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AllQualityClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public AllQualityClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        ChannelAdapter channelAdapter = tvFragment.tvChannelAdapter;
        // A null adapter means the lateinit property was never set, so this path throws rather
        // than ignoring the click.
        if (channelAdapter != null) {
            // With no rows, there is no item at channelPosition to check against the locked list.
            if (channelAdapter.getCount() != 0) {
                ArrayList arrayList = tvFragment.lockedChannelIds;
                ChannelAdapter channelAdapter2 = tvFragment.tvChannelAdapter;
                if (channelAdapter2 != null) {
                    // The dialog opens only for a channel that is not locked.
                    if (kotlin.collections.CollectionsKt.indexOf(arrayList, ((LiveItem) channelAdapter2.getItem(tvFragment.channelPosition)).contentId) == -1) {
                        // The streams come from channelLiveData, not from the adapter row that
                        // passed the lock check. Each checkNotNull throws NullPointerException if
                        // the item, its streams or its lives list is missing.
                        LiveItem liveItem = (LiveItem) tvFragment.channelLiveData.getValue();
                        Intrinsics.checkNotNull(liveItem);
                        Streams streams = liveItem.streams;
                        Intrinsics.checkNotNull(streams);
                        List<Live> list = streams.lives;
                        Intrinsics.checkNotNull(list);
                        tvFragment.showQualityDialog(list, false);
                        return;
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

/*
 * Reacts to each LiveItem value posted to the LiveData it observes. For a non-null item, it
 * rebuilds channelLinks and allowedQualities from the item's streams. It picks the link to play:
 * the saved channelQuality if that quality is offered, otherwise the quality of the first live
 * with status "1". The link is stored as currentStream and bound to the info bar. EPG data is then
 * requested for the current channel and up to ten channels on each side, wrapping around the list.
 * Last, any qualityPosition recorded in qualities for the item's contentId is applied.
 */
package app.tv.listeners;

import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.contentlist.Live;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.contentlist.LiveItemQuality;
import com.welvania.iptv.api.models.contentlist.Streams;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.data.adapter.ChannelAdapter;
import com.welvania.iptv.model.ChannelLink;
import app.data.prefs.AppPreferences;
import app.helpers.PrefsHelper;
import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class LiveItemObserver implements androidx.lifecycle.Observer<Object> {
    public final TvFragment fragment;

    public LiveItemObserver(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TvFragment tvFragment = this.fragment;
        LiveItem liveItem = (LiveItem) obj;
        if (liveItem != null) {
            if (liveItem.streams != null) {
                tvFragment.channelLinks.clear();
                tvFragment.allowedQualities.clear();
                // size is the last index. For 3 lives it is 2, and the loop visits 0, 1 and 2,
                // stopping once next reaches 3. An empty list gives -1, and the loop is skipped.
                int size = liveItem.streams.getLiveList().size() - 1;
                if (size >= 0) {
                    int index = 0;
                    while (true) {
                        int next = index + 1;
                        ArrayList<ChannelLink> links = tvFragment.channelLinks;
                        Live live = (Live) liveItem.streams.getLiveList().get(index);
                        Intrinsics.checkNotNull(live);
                        String linkQuality = live.quality;
                        Intrinsics.checkNotNull(linkQuality);
                        Streams streams = liveItem.streams;
                        Intrinsics.checkNotNull(streams);
                        // Each link is built from its live's quality and the whole Streams object,
                        // in getLiveList order.
                        links.add(ViewUtils.createChannelLink(linkQuality, streams));
                        if (next > size) {
                            break;
                        }
                        index = next;
                    }
                }
            }
            // Each link contributes its quality, so allowedQualities keeps the order and any
            // duplicates of channelLinks.
            Collection<ChannelLink> channelLinks = tvFragment.channelLinks;
            if (channelLinks != null && !channelLinks.isEmpty()) {
                for (ChannelLink channelLink : tvFragment.channelLinks) {
                    tvFragment.allowedQualities.add(channelLink.quality);
                }
            }
            ArrayList<String> qualities = tvFragment.allowedQualities;
            // channelQuality is read with the fallback "FHD" and decoded before the membership
            // test.
            String savedQuality = PrefsHelper.readStringPref(tvFragment, "requireContext()", "channelQuality", "FHD");
            kotlinx.serialization.json.Json json = AppPreferences.json;
            Intrinsics.checkNotNull(savedQuality);
            String fallbackQuality;
            // If the saved quality isn't offered here, fall back to the quality of the first live
            // whose status is "1".
            if (!qualities.contains((String) PrefsHelper.decode(String.class, json.getSerializersModule(), json, savedQuality))) {
                Streams streams = liveItem.streams;
                Intrinsics.checkNotNull(streams);
                Iterable<Live> lives = streams.lives;
                Intrinsics.checkNotNull(lives);
                ArrayList<Live> list = new ArrayList<>();
                for (Live live : lives) {
                    Intrinsics.checkNotNull(live);
                    if (Intrinsics.areEqual(live.status, "1")) {
                        list.add(live);
                    }
                }
                // If no live has status "1", list.get(0) throws IndexOutOfBoundsException.
                Live first = list.get(0);
                Intrinsics.checkNotNull(first);
                fallbackQuality = first.quality;
                Intrinsics.checkNotNull(fallbackQuality);
            } else {
                fallbackQuality = "";
            }
            ChannelLink channelLink;
            // An empty value means the saved quality is available, so the link is built from that
            // saved quality instead of the fallback.
            if (!Intrinsics.areEqual(fallbackQuality, "")) {
                Streams streams = liveItem.streams;
                Intrinsics.checkNotNull(streams);
                channelLink = ViewUtils.createChannelLink(fallbackQuality, streams);
                tvFragment.currentStream = channelLink;
            } else {
                // Same key and default as the earlier read, so this decodes to the quality that
                // passed the membership test.
                String storedQuality = PrefsHelper.readStringPref(tvFragment, "requireContext()", "channelQuality", "FHD");
                kotlinx.serialization.json.Json storedJson = AppPreferences.json;
                Intrinsics.checkNotNull(storedQuality);
                String quality = (String) PrefsHelper.decode(String.class, storedJson.getSerializersModule(), storedJson, storedQuality);
                Streams streams = liveItem.streams;
                Intrinsics.checkNotNull(streams);
                channelLink = ViewUtils.createChannelLink(quality, streams);
            }
            tvFragment.currentStream = channelLink;
            ViewDataBinding binding = tvFragment.binding;
            Intrinsics.checkNotNull(binding);
            ((LivePlayerBinding) binding).infoBarChannel.setChannelLink(channelLink);
            ChannelAdapter channelAdapter = tvFragment.tvChannelAdapter;
            if (channelAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                throw null;
            }
            channelAdapter.getItem(tvFragment.channelPosition);
            int position = tvFragment.channelPosition;
            // Example: position 3 with count 50 gives start -7 and end 13. The calls are (3,3),
            // then the wrap (43,49), then (0,2) and (4,13). Position 45 gives end 55, and the
            // calls are (45,45), the wrap (0,5), then (35,44) and (46,49).
            int start = position - 10;
            int end = position + 10;
            ChannelAdapter channelAdapter2 = tvFragment.tvChannelAdapter;
            if (channelAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                throw null;
            }
            int count = channelAdapter2.getCount();
            // The current channel's EPG is requested first, before any neighbour.
            tvFragment.fetchEpgRange(position, position);
            // The range around the current channel wraps past both ends of the list
            if (start < 0) {
                tvFragment.fetchEpgRange(start + count, count - 1);
                start = 0;
            }
            if (end >= count) {
                tvFragment.fetchEpgRange(0, end - count);
                end = count - 1;
            }
            tvFragment.fetchEpgRange(start, position - 1);
            tvFragment.fetchEpgRange(position + 1, end);
        }
        // A null item has no quality to apply.
        if (liveItem == null) {
            return;
        }
        // Only the first entry whose contentId matches is used. Its qualityPosition is passed to
        // onQualitySelected together with the info bar's quality layout.
        Iterable itemQualities = tvFragment.qualities;
        ArrayList matches = new ArrayList<>();
        for (Object element : itemQualities) {
            if (Intrinsics.areEqual(((LiveItemQuality) element).contentId, liveItem.contentId)) {
                matches.add(element);
            }
        }
        if (!matches.isEmpty()) {
            int qualityIndex = ((LiveItemQuality) matches.get(0)).qualityPosition;
            ViewDataBinding binding = tvFragment.binding;
            Intrinsics.checkNotNull(binding);
            LinearLayout layout = ((LivePlayerBinding) binding).infoBarChannel.ibSelectQuality;
            Intrinsics.checkNotNullExpressionValue(layout, "binding.infoBarChannel.ibSelectQuality");
            tvFragment.onQualitySelected(qualityIndex, layout);
        }
    }
}

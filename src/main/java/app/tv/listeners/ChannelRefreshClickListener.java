/*
 * Decides on a click whether to move from the info dialog on to the EPG, using the fragment's
 * channel adapter, channelPosition and lockedChannelIds. The dialog is hidden in every case.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.data.ChannelAdapter;
import app.ui.binding.LivePlayerBinding;

import common.view.ViewUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that closes the info dialog and, when the selected channel's name is absent from
 * lockedChannelIds, hands control to the OK key and the EPG.
 */
public final class ChannelRefreshClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public ChannelRefreshClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        final TvFragment fragment = tvFragment;
        if (((LivePlayerBinding) fragment.binding).dialogInfo.getRoot().getVisibility() == 0) {
            ViewUtils.hide(((LivePlayerBinding) fragment.binding).dialogInfo.getRoot());
        }
        ChannelAdapter channelAdapter = fragment.tvChannelAdapter;
        // tvChannelAdapter is late-initialised, so reading it while unset throws an
        // uninitialised-property exception rather than a NullPointerException.
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
            throw null;
        }
        // An empty adapter stops here, before getItem is called with channelPosition.
        if (channelAdapter.getCount() != 0) {
            ArrayList<String> arrayList = fragment.lockedChannelIds;
            ChannelAdapter channelAdapter2 = fragment.tvChannelAdapter;
            if (channelAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                throw null;
            }
            // The match is on the channel's name, and indexOf returns -1 only when that name is
            // absent. A name found in lockedChannelIds therefore skips every step below.
            if (CollectionsKt.indexOf(arrayList, ((LiveItem) channelAdapter2.getItem(fragment.channelPosition)).name) == -1) {
                // The steps run in this order: hide the info bar, perform the OK-key action, then
                // open the EPG.
                fragment.hideInfoBar();
                fragment.handleOkKey();
                fragment.openEpg();
            }
        }
    }
}

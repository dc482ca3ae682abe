package com.welvania.iptv.ui.view.tv

import com.welvania.iptv.api.models.contentlist.LiveItem

suspend fun TvFragment.delLock() {
    // Returns without calling the view model unless the channel id appears in lockedChannelIds.
    if (lockedChannelIds.indexOf((tvChannelAdapter.getItem(channelPosition) as LiveItem).contentId) == -1) return
    tvVM.delLock(
        (tvChannelAdapter.getItem(channelPosition) as LiveItem).contentId!!).collect(LockStateCollector(this))
}

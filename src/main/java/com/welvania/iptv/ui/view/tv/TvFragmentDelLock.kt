package com.welvania.iptv.ui.view.tv

suspend fun TvFragment.delLock() {
    // Returns without calling the view model unless the channel id appears in lockedChannelIds.
    if (lockedChannelIds.indexOf(tvChannelAdapter.getItem(channelPosition).contentId) == -1) return
    tvVM.delLock(
        tvChannelAdapter.getItem(channelPosition).contentId!!).collect(LockStateCollector(this))
}

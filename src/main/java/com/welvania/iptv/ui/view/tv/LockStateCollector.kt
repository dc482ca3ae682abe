package com.welvania.iptv.ui.view.tv

import app.data.resource.Resource
import com.welvania.iptv.data.Status
import kotlinx.coroutines.flow.FlowCollector

/** Collects the server's answer to delLock: once it succeeds, the playing channel leaves the locked list. */
class LockStateCollector(private val fragment: TvFragment) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        if (value.status == Status.SUCCESS)
            fragment.lockedChannelIds.remove(fragment.tvChannelAdapter.getItem(fragment.channelPosition).contentId)
    }
}

/*
 * Passes each subtitle list the repository flow emits into the fragment's subtitle adapter, which
 * must be initialized before the first emission.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import kotlinx.coroutines.flow.FlowCollector

class SubtitleListCollector(
    private val fragment: ExoPlayerSeriesXCloudFragment
): FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        fragment.subtitleAdapter.submitList(value)
    }
}

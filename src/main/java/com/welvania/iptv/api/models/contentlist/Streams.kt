package com.welvania.iptv.api.models.contentlist

/**
 * A channel's streams (stored in live_item.streams as JSON): one Live per quality, and url, the
 * catch-up address template whose "{time}" takes the start time.
 */
data class Streams(
    @JvmField var url: String? = null,
    @JvmField var lives: List<Live> = emptyList(),
) {
    /** The name LiveItemObserver reads lives by. */
    fun getLiveList(): List<Live> = lives
}

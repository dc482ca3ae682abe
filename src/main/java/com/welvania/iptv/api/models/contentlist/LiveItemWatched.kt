package com.welvania.iptv.api.models.contentlist

/**
 * A row of live_item_watched: the channel (its live_item columns embedded, its uid the row's
 * autoincrement key), its position in the channel list and the genre position it was watched in.
 */
data class LiveItemWatched(
    @JvmField val liveItem: LiveItem,
    @JvmField val position: String?,
    @JvmField val genrePos: Int?,
) {
    // The names LastChannelItemClickListener reads them by.
    @JvmField val channelIndex = position
    @JvmField val genrePosition = genrePos
}

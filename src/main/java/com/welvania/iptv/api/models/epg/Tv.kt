package com.welvania.iptv.api.models.epg

/** A channel's programme guide (stored in live_item.tv as JSON). */
data class Tv(
    @JvmField val programmes: List<Programme> = emptyList(),
)

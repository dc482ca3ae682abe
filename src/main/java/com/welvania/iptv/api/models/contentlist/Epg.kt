package com.welvania.iptv.api.models.contentlist

/** A channel's EPG reference (stored in live_item.epg as JSON). */
data class Epg(
    @JvmField var id: String? = null,
)

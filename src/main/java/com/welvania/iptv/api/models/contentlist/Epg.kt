package com.welvania.iptv.api.models.contentlist

/** A channel's EPG reference (stored in live_item.epg as JSON): its guide id and the guide's address. */
data class Epg(
    @JvmField var id: String? = null,
    @JvmField var url: String? = null,
)

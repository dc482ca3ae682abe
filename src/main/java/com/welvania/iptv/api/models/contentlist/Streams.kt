package com.welvania.iptv.api.models.contentlist

/** A channel's streams (stored in live_item.streams as JSON). */
data class Streams(
    @JvmField var url: String? = null,
)

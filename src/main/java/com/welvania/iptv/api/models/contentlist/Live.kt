package com.welvania.iptv.api.models.contentlist

/** One stream of a channel: its quality name, its link, and status "1" for the default stream. */
data class Live(
    @JvmField val url: String? = null,
    @JvmField val quality: String? = null,
    @JvmField val status: String? = null,
)

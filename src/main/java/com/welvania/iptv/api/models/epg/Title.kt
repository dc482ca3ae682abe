package com.welvania.iptv.api.models.epg

/** A programme title in one language. */
data class Title(
    @JvmField val lang: String? = null,
    @JvmField val value: String? = null,
)

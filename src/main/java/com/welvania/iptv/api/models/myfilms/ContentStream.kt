package com.welvania.iptv.api.models.myfilms

/** Where one myfilms stream plays. */
data class ContentStream(
    @JvmField val streamId: Int? = null,
    @JvmField val url: String? = null,
)

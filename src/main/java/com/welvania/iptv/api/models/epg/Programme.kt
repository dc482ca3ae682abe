package com.welvania.iptv.api.models.epg

/** One programme: start and stop as "yyyyMMddHHmmss Z", the channel's guide id, and its titles. */
data class Programme(
    @JvmField val start: String? = null,
    @JvmField val stop: String? = null,
    @JvmField val channel: String? = null,
    @JvmField val titles: List<Title> = emptyList(),
)

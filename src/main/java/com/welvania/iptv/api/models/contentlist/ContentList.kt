package com.welvania.iptv.api.models.contentlist

/** The channel list. */
data class ContentList(
    @JvmField val items: List<LiveItem> = emptyList(),
) {
    /** The name the favourites code reads items by. */
    val liveItems: List<LiveItem> get() = items
}

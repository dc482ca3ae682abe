package com.welvania.iptv.api.models.contentlist

/** A row of live_item_quality: the quality chosen for the channel contentId (its key). */
data class LiveItemQuality(
    @JvmField val contentId: String,
    @JvmField val quality: String?,
    @JvmField val qualityPosition: Int,
)

package com.welvania.iptv.database.entity.myfilms

/** A row of watch_history: how far a profile got in a content's stream (uid: autoincrement key). */
data class WatchHistory(
    @JvmField val uid: Int?,
    @JvmField val profileId: Int,
    @JvmField val contentId: Int,
    @JvmField val streamId: Int,
    @JvmField val type: Int,
    @JvmField val season: Int?,
    @JvmField val episode: Int?,
    @JvmField val currentTime: Long,
    @JvmField val progress: Int,
)

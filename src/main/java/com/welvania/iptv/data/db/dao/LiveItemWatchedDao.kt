package com.welvania.iptv.data.db.dao

import com.welvania.iptv.api.models.contentlist.LiveItemWatched

/**
 * The last watched channels, in live_item_watched. Implemented by app.data.db.dao.LiveItemWatchedDao,
 * the class that already bears this name there.
 */
interface LiveItemWatchedDao {
    suspend fun insert(item: LiveItemWatched)

    suspend fun deleteByContentId(contentId: Long)

    suspend fun deleteAllWatched()

    /** The rows, the one added last first. */
    suspend fun getAll(): List<LiveItemWatched>
}

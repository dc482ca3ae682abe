package app.data.db.dao

import com.welvania.iptv.database.entity.myfilms.WatchHistory

/** The profiles' watch history, in watch_history; implemented by WatchHistoryDaoImpl. */
interface WatchHistoryDao {
    suspend fun insert(watchHistory: WatchHistory)

    suspend fun delete(profileId: Int, contentId: Int)

    suspend fun getAll(profileId: Int): List<WatchHistory>

    /** The content ids in the profile's history. */
    suspend fun getContentIds(profileId: Int): List<Int?>
}

package app.data.db.dao

import app.data.db.vod.VodProgress
import kotlinx.coroutines.flow.Flow

/** Favourite movies (vod_fav) and movie watch progress (vod_watch_history); implemented by VodDaoImpl. */
interface VodDao {
    /** The favourite movie ids, emitted again on every change. */
    fun favVodIds(): Flow<List<Long>>

    /** Saves where a movie was left; returns the row's uid. */
    suspend fun insertWatchHistory(progress: VodProgress): Long

    suspend fun deleteFromWatchHistory(vodId: Long)

    /** The ids of the movies with a saved progress. */
    fun watchedVodIds(): Flow<List<Long>>

    /** The progress saved last for the movie, null if none. */
    suspend fun getLastProgress(vodId: Long): VodProgress?
}

package app.data.db.dao

import app.data.db.vod.VodFav
import app.data.db.vod.VodProgress
import kotlinx.coroutines.flow.Flow

/** Favourite movies (vod_fav) and movie watch progress (vod_watch_history); implemented by VodDaoImpl. */
interface VodDao {
    suspend fun insertFav(fav: VodFav)

    suspend fun deleteFav(vodId: Long)

    suspend fun deleteAllFav()

    /** The favourite movie ids, emitted again on every change. */
    fun favVodIds(): Flow<List<Long>>

    /** Saves where a movie was left; returns the row's uid. */
    suspend fun insertWatchHistory(progress: VodProgress): Long

    suspend fun deleteFromWatchHistory(vodId: Long)

    suspend fun deleteAllWatchHistory()

    /** The ids of the movies with a saved progress. */
    fun watchedVodIds(): Flow<List<Long>>

    /** The progress saved last for the movie, null if none, emitted again on every change. */
    fun getProgress(vodId: Long): Flow<VodProgress?>

    /** The progress saved last for the movie, null if none. */
    suspend fun getLastProgress(vodId: Long): VodProgress?
}

package app.data.db.dao

import app.data.db.series.SeriesProgress
import kotlinx.coroutines.flow.Flow

/**
 * Favourite series (series_fav) and series watch progress (series_watch_history); implemented by
 * SeriesDaoImpl through ContentDao.
 */
interface SeriesDao {
    suspend fun deleteAllFav()

    /** The favourite series ids, emitted again on every change. */
    fun getFavSeriesIds(): Flow<List<Long>>

    /** Saves where an episode was left; returns the row's uid. */
    suspend fun insertWatchSeriesEpisode(progress: SeriesProgress): Long

    /** The progress saved last for the series, null if none. */
    fun getProgress(seriesId: Long): Flow<SeriesProgress?>

    /** Deletes the favourites and the watch progress. */
    suspend fun deleteAll()
}

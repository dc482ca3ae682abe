package com.welvania.iptv.repository

import app.data.db.AppDatabase
import app.data.db.dao.LiveItemDao
import app.data.db.dao.LiveItemQualityDao
import app.data.db.dao.SeriesDao
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.data.db.dao.LiveItemWatchedDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * What the screens keep on this device: channels, chosen qualities, last watched channels and the
 * series favourites and progress (the view models' localRepository / seriesLocalRepository).
 */
class LocalRepository @Inject constructor(database: AppDatabase) {
    @JvmField
    val liveItemDao: LiveItemDao = database.liveItemDao()

    @JvmField
    val liveItemQualityDao: LiveItemQualityDao = database.liveItemQualityDao()

    @JvmField
    val liveItemWatchedDao: LiveItemWatchedDao = database.liveItemWatchedDao()

    @JvmField
    val seriesDao: SeriesDao = database.seriesDao()

    /** The last watched channels, the latest first. */
    suspend fun getWatchedItems(): List<LiveItemWatched> = liveItemWatchedDao.getAll()

    /** The ids of the favourite series, again on every change. */
    fun getFavSeriesIds(): Flow<List<Long>> = seriesDao.getFavSeriesIds()
}

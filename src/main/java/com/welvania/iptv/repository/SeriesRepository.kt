package com.welvania.iptv.repository

import app.data.db.AppDatabase
import app.data.session.ServiceSession
import com.welvania.iptv.api.models.cineflix.series.Data
import com.welvania.iptv.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** Series: the search, an episode's subtitles and the favourite series kept on this device. */
class SeriesRepository @Inject constructor(
    private val api: ApiService,
    private val service: ServiceSession,
    database: AppDatabase,
) {
    private val seriesDao = database.seriesDao()

    /** The ids of the favourite series, again on every change. */
    fun getFavSeriesIds(): Flow<List<Long>> = seriesDao.getFavSeriesIds()

    /** Removes every favourite series. */
    suspend fun deleteSeriesFavourites() = seriesDao.deleteAllFav()

    /** The ids of the favourite series as they are now. */
    suspend fun currentFavSeriesIds(): List<Long> = seriesDao.getFavSeriesIds().first()

    /** The series matching fieldMap["query"] and its other filters. */
    fun searchSeries(fieldMap: Map<String, String>): Flow<List<Data>> = flow { emit(api.getCineflixSeries(fieldMap)) }

    /**
     * The subtitle addresses of the episode [episodeId] of the series [streamId] ([contentType] 3),
     * for the signed-in account.
     */
    fun getSubtitles(contentType: Int, streamId: String, episodeId: String): Flow<List<String>> = flow {
        val account = service.deviceInfo
        val subtitles = service.api.getSubTitles(
            contentType, streamId.toInt(), episodeId.toInt(), account.username, account.password, account.serverId
        )
        emit(subtitles.subtitles.map { it.url.orEmpty() })
    }
}

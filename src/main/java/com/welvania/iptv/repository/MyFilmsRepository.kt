package com.welvania.iptv.repository

import app.data.db.AppDatabase
import app.data.provider.ApiProvider
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import com.welvania.iptv.api.models.myfilms.ContentStream
import com.welvania.iptv.api.models.myfilms.IndexList
import com.welvania.iptv.api.models.myfilms.SubtitleList
import com.welvania.iptv.database.entity.myfilms.WatchHistory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The myfilms calls (the repository of the myfilms view models): loading, then the answer, or an
 * error; and the contents a profile has in its watch history.
 */
class MyFilmsRepository @Inject constructor(private val apiProvider: ApiProvider, database: AppDatabase) {
    private val watchHistoryDao = database.watchHistoryDao()

    /** The content ids in the watch history of the profile [profileId]. */
    suspend fun getSavedIds(profileId: Int): List<Int> = watchHistoryDao.getContentIds(profileId).filterNotNull()

    /** Keeps [contentId] (a movie) in the watch history of [profileId], once. */
    suspend fun saveWatched(profileId: Int, contentId: Int, streamId: Int) {
        watchHistoryDao.delete(profileId, contentId)
        watchHistoryDao.insert(WatchHistory(null, profileId, contentId, streamId, 1, null, null, 0, 0))
    }

    fun getAllMovies(username: String, password: String, categoryId: String): Flow<Resource<ContentList>> =
        flow { collectAllMovies(apiProvider, username, password, categoryId) }.catch { handleAllMoviesError(it) }

    fun getSeriesList(username: String, password: String, categoryId: String): Flow<Resource<ContentList>> =
        flow { collectAllTvSeries(apiProvider, username, password, categoryId) }.catch { handleAllTvSeriesError(it) }

    fun getContentStream(username: String, streamId: String): Flow<Resource<ContentStream>> =
        flow { collectContentStream(apiProvider, username, streamId) }.catch { handleContentStreamError(it) }

    fun getIndexList(username: String): Flow<Resource<IndexList>> =
        flow { collectIndexList(apiProvider, username) }.catch { handleIndexListError(it) }

    fun getSubtitles(username: String, password: String, streamId: String): Flow<Resource<SubtitleList>> =
        flow { collectSubtitles(apiProvider, username, password, streamId) }.catch { handleSubtitlesError(it) }
}

package com.welvania.iptv.repository

import app.data.db.AppDatabase
import app.data.db.dao.ContentDao
import app.data.db.dao.LiveItemDao
import app.data.resource.Resource
import com.welvania.iptv.api.models.epg.Tv
import com.welvania.iptv.data.db.dao.LiveItemWatchedDao
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Live TV: a channel's programme guide and the address a channel link plays from, and the stored
 * channels (liveDao), the stored content (contentDao) and the last watched channels (dao).
 */
class TvRepository @Inject constructor(
    private val api: ApiService,
    private val deviceInfo: DeviceInfo,
    database: AppDatabase,
) {
    @JvmField
    val liveDao: LiveItemDao = database.liveItemDao()

    @JvmField
    val contentDao: ContentDao = database.contentDao()

    @JvmField
    val dao: LiveItemWatchedDao = database.liveItemWatchedDao()

    /** Emits loading, then the guide found at [url] (a channel's m3U_EPG_ID.url), or an error. */
    fun getEpg(url: String): Flow<Resource<Tv>> {
        return flow {
            emit(Resource.loading(null))
            emit(Resource.success(api.getEpg(url)))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    /** Emits loading, then the address that plays the channel link [url] now, or an error. */
    fun getPlayableUrl(url: String): Flow<Resource<String>> {
        return flow {
            emit(Resource.loading(null))
            val playable = api.getPlayableUrl(url, deviceInfo.deviceId).string().trim()
            emit(Resource.success(playable))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }
}

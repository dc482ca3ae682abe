package app.data.base.repository

import app.data.resource.Resource
import app.data.session.ServiceSession
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesDetailsLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import com.welvania.iptv.api.models.xcloudtv.VodDetailLocal
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import com.welvania.iptv.repository.addFavourite4IptvError
import com.welvania.iptv.repository.addFavourite4IptvFlow
import com.welvania.iptv.repository.delFavourite4IptvError
import com.welvania.iptv.repository.delFavourite4IptvFlow
import com.welvania.iptv.repository.delFavouriteError
import com.welvania.iptv.repository.delFavouriteFlow
import com.welvania.iptv.repository.getContentIndexError
import com.welvania.iptv.repository.getContentIndexFlow
import com.welvania.iptv.repository.getFavourite4IptvError
import com.welvania.iptv.repository.getFavourite4IptvFlow
import com.welvania.iptv.repository.getFavouriteError
import com.welvania.iptv.repository.getFavouriteFlow
import com.welvania.iptv.repository.getSeriesDetailsError
import com.welvania.iptv.repository.getSeriesDetailsFlow
import com.welvania.iptv.repository.getSeriesListLocalError
import com.welvania.iptv.repository.getSeriesListLocalFlow
import com.welvania.iptv.repository.getSubTitlesError
import com.welvania.iptv.repository.getSubTitlesFlow
import com.welvania.iptv.repository.getVodDetailsError
import com.welvania.iptv.repository.getVodDetailsFlow
import com.welvania.iptv.repository.setFavouriteError
import com.welvania.iptv.repository.setFavouriteFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

/**
 * The xcloud calls, each for the account signed in on this device (ServiceSession): loading, then
 * the answer, or an error.
 */
class XCloudTvRepository @Inject constructor(private val service: ServiceSession) {

    fun fetchContentIndex(): Flow<Resource<IndexLocal>> =
        flow { getContentIndexFlow(service) }.catch { getContentIndexError(it) }

    /** The content index the xcloud models hold, as [fetchContentIndex] fetches it. */
    fun fetchLocalIndex(): Flow<Resource<IndexLocal>> = fetchContentIndex()

    /** Every movie of the account's catalogue. */
    fun fetchLocalVod(): Flow<Resource<VodListLocal>> = flow {
        emit(Resource.loading(null))
        emit(Resource.success(service.api.getVodListLocal(service.deviceInfo.username, service.deviceInfo.password, service.deviceInfo.serverId)))
    }.catch { emit(Resource.error(it.message, null, it)) }

    fun getVodDetails(vodId: Int): Flow<Resource<VodDetailLocal>> =
        flow { getVodDetailsFlow(service, vodId) }.catch { getVodDetailsError(it) }

    fun getSeriesDetails(seriesId: Int): Flow<Resource<SeriesDetailsLocal>> =
        flow { getSeriesDetailsFlow(service, seriesId) }.catch { getSeriesDetailsError(it) }

    fun getSeriesListLocal(categoryId: Int, indexOff: Int): Flow<Resource<SeriesListLocal>> =
        flow { getSeriesListLocalFlow(service, categoryId, indexOff) }.catch { getSeriesListLocalError(it) }

    fun fetchSubtitles(seriesId: Int, seasonId: Int, episodeId: Int): Flow<Resource<SubTitleListLocal>> =
        flow { getSubTitlesFlow(service, seriesId, seasonId, episodeId) }.catch { getSubTitlesError(it) }

    fun getFavourite4Iptv(): Flow<Resource<List<String>>> =
        flow { getFavourite4IptvFlow(service) }.catch { getFavourite4IptvError(it) }

    fun addFavourite4Iptv(streamId: String): Flow<Resource<ResponseBody>> =
        flow { addFavourite4IptvFlow(service, streamId) }.catch { addFavourite4IptvError(it) }

    fun delFavourite4Iptv(streamId: String): Flow<Resource<ResponseBody>> =
        flow { delFavourite4IptvFlow(service, streamId) }.catch { delFavourite4IptvError(it) }

    fun getFavourite(): Flow<Resource<List<*>>> =
        flow { getFavouriteFlow(service) }.catch { getFavouriteError(it) }

    fun setFavourite(streamId: String): Flow<Resource<ResponseBody>> =
        flow { setFavouriteFlow(service, streamId) }.catch { setFavouriteError(it) }

    fun delFavourite(streamId: String): Flow<Resource<ResponseBody>> =
        flow { delFavouriteFlow(service, streamId) }.catch { delFavouriteError(it) }
}

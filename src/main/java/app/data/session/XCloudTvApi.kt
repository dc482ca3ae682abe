/*
 * Retrofit description of the xcloud endpoints; every call is a suspend function whose arguments
 * become query parameters. The content calls return typed local models and the favourite reads
 * return plain string lists. The favourite writes return a raw ResponseBody, which the caller
 * receives unparsed.
 */
package app.data.session

import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesDetailsLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import com.welvania.iptv.api.models.xcloudtv.VodDetailLocal
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The xcloud back end. Calls carry the account's username, password and server id; the favourite
 * calls keep favourites per account (the 4Iptv ones) or per profile.
 */
interface XCloudTvApi {
    /**
     * The index needs only the account triple of username, password and serverId.
     */
    @GET("xcloud/index")
    suspend fun getContentIndex(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("serverId") serverId: String,
    ): IndexLocal

    /**
     * vodId and seriesId are sent as Int here, while the favourite calls take their stream ids as
     * String.
     */
    @GET("xcloud/vod")
    suspend fun getVodDetails(
        @Query("vodId") vodId: Int,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("serverId") serverId: String,
    ): VodDetailLocal

    @GET("xcloud/series")
    suspend fun getSeriesDetails(
        @Query("seriesId") seriesId: Int,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("serverId") serverId: String,
    ): SeriesDetailsLocal

    @GET("xcloud/vod/list")
    suspend fun getVodListLocal(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("serverId") serverId: String,
    ): VodListLocal

    /**
     * getVodListLocal above takes neither a categoryId nor an indexOff, so it sends the account
     * values only.
     */
    @GET("xcloud/series/list")
    suspend fun getSeriesListLocal(
        @Query("categoryId") categoryId: Int,
        @Query("indexOff") indexOff: Int,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("serverId") serverId: String,
    ): SeriesListLocal

    /** The subtitles of the stream episodeId (a movie's stream or a series episode). */
    @GET("xcloud/subtitles")
    suspend fun getSubTitles(
        @Query("seriesId") seriesId: Int,
        @Query("seasonId") seasonId: Int,
        @Query("episodeId") episodeId: Int,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("serverId") serverId: String,
    ): SubTitleListLocal

    /**
     * The 4Iptv favourite calls are keyed by username and password plus a type; the favourite
     * calls further down send a profileId in place of the password.
     */
    @GET("xcloud/favourites/iptv")
    suspend fun getFavourite4Iptv(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("type") type: String,
    ): List<String>

    /**
     * A POST that carries every value in the query string and has no request body. The returned
     * ResponseBody is left for the caller to read and close.
     */
    @POST("xcloud/favourites/iptv/add")
    suspend fun addFavourite4Iptv(
        @Query("streamId") streamId: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("type") type: String,
    ): ResponseBody

    @POST("xcloud/favourites/iptv/delete")
    suspend fun delFavourite4Iptv(
        @Query("streamId") streamId: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("type") type: String,
    ): ResponseBody

    @GET("xcloud/favourites")
    suspend fun getFavourite(
        @Query("username") username: String?,
        @Query("profileId") profileId: String,
        @Query("type") type: String,
    ): List<String>

    @POST("xcloud/favourites/add")
    suspend fun setFavourite(
        @Query("streamId") streamId: String,
        @Query("username") username: String?,
        @Query("profileId") profileId: String,
        @Query("type") type: String,
    ): ResponseBody

    @POST("xcloud/favourites/delete")
    suspend fun delFavourite(
        @Query("streamId") streamId: String,
        @Query("username") username: String?,
        @Query("profileId") profileId: String,
        @Query("type") type: String,
    ): ResponseBody
}

/*
 * Retrofit description of the myfilms endpoints. Each one is a suspend GET whose arguments go out
 * as query parameters and whose response is converted into the declared model. Every call sends
 * username, deviceId and appId; getContentStream and getIndexList send no password.
 */
package app.data.provider

import com.welvania.iptv.api.models.myfilms.ContentList
import com.welvania.iptv.api.models.myfilms.ContentStream
import com.welvania.iptv.api.models.myfilms.IndexList
import com.welvania.iptv.api.models.myfilms.SubtitleList
import retrofit2.http.GET
import retrofit2.http.Query

/** The myfilms back end: movies, series, streams, index and subtitles. */
interface MyFilmsApi {
    /**
     * Movies and series take the same parameters and return the same ContentList model, so callers
     * tell them apart only by the endpoint they call.
     */
    @GET("myfilms/movies")
    suspend fun getAllMovies(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("deviceId") deviceId: String,
        @Query("appId") appId: String,
        @Query("categoryId") categoryId: String,
    ): ContentList

    @GET("myfilms/series")
    suspend fun getAllTvSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("deviceId") deviceId: String,
        @Query("appId") appId: String,
        @Query("categoryId") categoryId: String,
    ): ContentList

    /**
     * Both this call and getSubtitles take a streamId as the item key.
     */
    @GET("myfilms/stream")
    suspend fun getContentStream(
        @Query("username") username: String,
        @Query("deviceId") deviceId: String,
        @Query("appId") appId: String,
        @Query("streamId") streamId: String,
    ): ContentStream

    @GET("myfilms/index")
    suspend fun getIndexList(
        @Query("deviceId") deviceId: String,
        @Query("appId") appId: String,
        @Query("username") username: String,
    ): IndexList

    @GET("myfilms/subtitles")
    suspend fun getSubtitles(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("deviceId") deviceId: String,
        @Query("appId") appId: String,
        @Query("streamId") streamId: String,
    ): SubtitleList
}

/*
 * Declares the back-end calls that Retrofit implements (NetworkModule creates it), with Gson
 * turning each JSON answer into the declared type; calls returning ResponseBody hand back the raw
 * body unparsed. Device calls send the id, name and type as query parameters, so even the POSTs
 * carry no request body. The cineflix calls send no device identity at all. A suspend call throws
 * on a failed or non-2xx answer, which repositories that wrap calls in catch turn into an error
 * Resource.
 */
package com.welvania.iptv.network

import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.api.models.activation.Activation
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.api.models.cineflix.series.Data
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.api.models.contentindex.ContentIndex
import com.welvania.iptv.api.models.contentlist.ContentList
import com.welvania.iptv.api.models.epg.Tv
import com.welvania.iptv.api.models.locks.Lock
import com.welvania.iptv.api.models.mobilesettings.DeleteMobileDeviceResponse
import com.welvania.iptv.api.models.mobilesettings.MobileDeviceInfo
import com.welvania.iptv.api.models.update.UpdateApp
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The app's own back end (base address: the setting server_url). The device calls name the
 * device by its id, name and type; a device the back end does not know is refused.
 */
interface ApiService {
    /**
     * DeviceRepository stores the AccessInfo returned here as the session's account, which later
     * account-based calls read from.
     */
    @POST("api/device/auth")
    suspend fun getRAuth(
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): AccessInfo

    /**
     * Adds an access token to the device identity and answers with the same AccessInfo shape as
     * getRAuth.
     */
    @GET("api/access")
    suspend fun getAccessInfo(
        @Query("accessToken") accessToken: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): AccessInfo

    @GET("api/content/index")
    suspend fun getContentIndex(
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): ContentIndex

    @GET("api/content/list")
    suspend fun getContentList(
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): ContentList

    /**
     * The activation code travels in the query string beside the device identity.
     */
    @POST("api/activate")
    suspend fun activate(
        @Query("activationCode") activationCode: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): Activation

    /**
     * The answer is read raw, so its content is left to the caller.
     */
    @POST("api/transfer")
    suspend fun transfer(
        @Query("transferKey") transferKey: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): ResponseBody

    /**
     * The answer is a JSON array, decoded into an ArrayList of Lock.
     */
    @GET("api/locks")
    suspend fun getLocks(
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): ArrayList<Lock>

    /**
     * The lock is named only by lockKey; add and delete both return the raw body.
     */
    @POST("api/locks/add")
    suspend fun addLock(
        @Query("lockKey") lockKey: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): ResponseBody

    @POST("api/locks/delete")
    suspend fun deleteLock(
        @Query("lockKey") lockKey: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): ResponseBody

    @GET("api/mobile")
    suspend fun getMobileDeviceInfo(
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): MobileDeviceInfo

    @POST("api/mobile/delete")
    suspend fun deleteMobileDevice(
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): DeleteMobileDeviceResponse

    /**
     * Only the device id is sent, not its name or type.
     */
    @GET("api/update")
    suspend fun checkUpdate(@Query("deviceId") deviceId: String): UpdateApp

    /** A channel's programme guide, from the address its channel-list entry gives. */
    @GET
    suspend fun getEpg(@Url url: String): Tv

    /** The address that plays a channel link now, as plain text. */
    @GET("api/playable")
    suspend fun getPlayableUrl(@Query("url") url: String, @Query("deviceId") deviceId: String): ResponseBody

    /**
     * Needs no arguments; the cineflix list calls differ from the device calls in sending no
     * identity.
     */
    @GET("cineflix/languages")
    suspend fun getCineflixLanguages(): List<CineflixLanguage>

    @GET("cineflix/genres")
    suspend fun getCineflixGenres(): List<CineflixGenreListItem>

    /** The years of the movies (type "movie") or series (type "series"). */
    @GET("cineflix/years")
    suspend fun getCineflixYears(@Query("type") type: String): List<CineflixYear>

    /**
     * Each map entry becomes one query parameter, so mapOf("page" to "2") asks for
     * cineflix/movies?page=2.
     */
    @GET("cineflix/movies")
    suspend fun getCineflixMovies(@QueryMap fields: Map<String, String>): MovieList

    /**
     * The id replaces {id} in the path, URL-encoded, and the answer is one movie rather than a
     * MovieList.
     */
    @GET("cineflix/movies/{id}")
    suspend fun getCineflixMovieDetail(@Path("id") id: String): MovieList.Data

    /**
     * Unlike movies, the series answer is a bare array of Data with no wrapping list object.
     */
    @GET("cineflix/series")
    suspend fun getCineflixSeries(@QueryMap fields: Map<String, String>): List<Data>

    @GET("cineflix/series/{id}")
    suspend fun getCineflixSeriesDetail(@Path("id") id: String): Data
}

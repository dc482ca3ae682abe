/*
 * Builds one Retrofit for the process and derives every back-end interface from it, so they all
 * share one base address and HTTP client.
 */
package com.welvania.iptv.network

import android.content.Context
import app.data.prefs.AppPreferences
import app.data.provider.MyFilmsApi
import app.data.session.XCloudTvApi
import com.rediflixlive.R
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.repository.RedIptvRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The back ends, built on first use from the server address: the setting "server_url" of the
 * default shared preferences when set, else the string server_url.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Being a singleton, the address is read once; changing server_url later needs a new process
     * to take effect.
     */
    @Provides
    @Singleton
    fun provideRetrofit(@ApplicationContext context: Context): Retrofit {
        val serverUrl = AppPreferences.getPreferences(context).getString("server_url", null)
            ?: context.getString(R.string.server_url)
        // Retrofit's baseUrl throws IllegalArgumentException when the address's path does not end
        // in a slash.
        return Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * This and the two providers below share the one Retrofit and its client.
     */
    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideMyFilmsApi(retrofit: Retrofit): MyFilmsApi = retrofit.create(MyFilmsApi::class.java)

    @Provides
    @Singleton
    fun provideXCloudTvApi(retrofit: Retrofit): XCloudTvApi = retrofit.create(XCloudTvApi::class.java)

    /**
     * Unscoped, so each injection gets a new RedIptvRepository.
     */
    @Provides
    fun provideRedIptvRepository(api: ApiService, deviceInfo: DeviceInfo): RedIptvRepository =
        RedIptvRepository(api, deviceInfo)
}

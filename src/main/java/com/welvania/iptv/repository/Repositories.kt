package com.welvania.iptv.repository

import app.data.base.repository.XCloudTvRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The repositories as the app's Hilt graph builds them, for code that Hilt does not inject:
 * EntryPoints.get(application, Repositories::class.java).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface Repositories {
    fun redIptvRepository(): RedIptvRepository
    fun deviceRepository(): DeviceRepository
    fun xCloudTvRepository(): XCloudTvRepository
    fun myFilmsRepository(): MyFilmsRepository
    fun vodRepository(): VodRepository
}

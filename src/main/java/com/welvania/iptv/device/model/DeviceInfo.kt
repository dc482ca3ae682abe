package com.welvania.iptv.device.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** This device as the back end knows it: its id, name and type. */
@Singleton
class DeviceInfo @Inject constructor(@ApplicationContext context: Context) {
    @SuppressLint("HardwareIds")
    val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    val deviceName: String = Build.MODEL
    val deviceType: String = "tv"
}

package com.welvania.iptv.repository

import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceRepositoryTest : StandInTest() {
    @Test
    fun signInLetsAKnownDeviceInAndReportsTheAccountExpired() {
        val account = data(repositories.deviceRepository().getRAuth())
        assertEquals("tok-tv-livingroom", account.accessToken)
        assertEquals("1", account.isExpired)
        assertEquals("2024-12-31", account.expireDate)
        assertEquals("smith", account.username)
    }

    @Test
    fun aDeviceTheCatalogueDoesNotKnowIsRefused() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "tv-stranger")
        refused(repositories.deviceRepository().getRAuth(), 403)
    }
}

package com.welvania.iptv.repository

import android.app.Application
import android.provider.Settings
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.data.resource.Resource
import com.welvania.iptv.data.Status
import dagger.hilt.android.EntryPointAccessors
import java.nio.file.Paths
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/**
 * Starts the stand-in server on a free port with the project's catalogue, makes this device the
 * catalogue's device [deviceId] (its ANDROID_ID) and points the app at the server before anything
 * injects a service; the repositories come from the app's Hilt graph.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    protected lateinit var server: StandInServer
    protected open val deviceId = "tv-livingroom"
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val repositories: Repositories by lazy { EntryPointAccessors.fromApplication(app, Repositories::class.java) }
    protected val base get() = "http://127.0.0.1:${server.port()}/"

    @Before
    fun startServer() {
        // the screens of earlier tests stay subscribed to key events (their activities are never
        // stopped: a stop ends the process), so each test starts with a new default EventBus
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        server = StandInServer.start(0, Paths.get("stubs/server/catalogue.json"))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", base).commit()
    }

    @After
    fun stopServer() = server.stop()

    /** Collects a repository call: it must emit loading first; returns its last emission. */
    protected fun <T> result(flow: Flow<Resource<T>>): Resource<T> {
        val emitted = runBlocking { flow.toList() }
        assertEquals(Status.LOADING, emitted.first().status)
        return emitted.last()
    }

    protected fun <T> data(flow: Flow<Resource<T>>): T {
        val last = result(flow)
        assertEquals(last.message, Status.SUCCESS, last.status)
        return last.data!!
    }

    protected fun <T> refused(flow: Flow<Resource<T>>, code: Int) {
        val last = result(flow)
        assertEquals(Status.ERROR, last.status)
        assertEquals(code, (last.throwable as retrofit2.HttpException).code())
    }
}

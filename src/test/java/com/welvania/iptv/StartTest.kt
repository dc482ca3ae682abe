/*
 * Starts MainActivity with ACTION_MAIN against a local server that serves the project's catalogue
 * JSON. RunHarness sets up the media player, the server address, the device id, the network state
 * and the passing of time. The tests cover the online path (splash video, sign-in, menu), the
 * offline dialog with its toast and delayed close, the dialog's exit button and BACK on the
 * splash.
 */
package com.welvania.iptv

import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import app.data.prefs.AppPreferences
import com.rediflixlive.R
import com.welvania.iptv.ui.view.splash.SplashFragment
import harness.RunHarness
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** The program's start: MainActivity from the launcher, the splash video, the sign-in, the offline path. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // Port 0 takes a free port, and port() then gives the real one, so the server must be
        // running before the harness is pointed at it.
        server = StandInServer.start(0, Paths.get("stubs/server/catalogue.json"))
        RunHarness.installMediaPlayer()
        RunHarness.pointAtServer("http://127.0.0.1:${server.port()}/")
        RunHarness.device("tv-livingroom")
    }

    @After
    fun stopServer() = server.stop()

    /**
     * setup() takes the activity through create, start and resume, and settle then runs the work
     * left pending.
     */
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().also { RunHarness.settle() }

    /**
     * At start the nav host's child fragment manager holds only the splash, at index 0.
     */
    private fun splash(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as SplashFragment

    @Test
    fun startSignsInWhileTheSplashVideoPlaysThenOpensTheMenu() {
        RunHarness.network(true)
        val activity = launch().get()
        val splash = splash(activity)
        assertTrue(splash.binding.videoView.isPlaying)
        RunHarness.waitFor(1000)
        assertTrue(splash.loginDone)
        // The stored value includes the quotation marks.
        assertEquals("\"1\"", AppPreferences.getPreferences(activity).getString("isExpired", null))
        // Three more seconds pass before the splash moves on to the menu.
        RunHarness.waitFor(3000)
        assertEquals(R.id.menuFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun offlineStartShowsTheInternetDialogAndClosesAfterTheMessage() {
        RunHarness.network(false)
        val activity = launch().get()
        // single() also checks that exactly one dialog was shown.
        assertTrue(ShadowDialog.getShownDialogs().single().isShowing)
        assertEquals(activity.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The activity finishes on its own at some point within 2.1 s after the toast.
        RunHarness.waitFor(2100)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun internetDialogExitButtonClosesTheApp() {
        RunHarness.network(false)
        val activity = launch().get()
        ShadowDialog.getShownDialogs().single().findViewById<Button>(R.id.btn_exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheSplashClosesTheApp() {
        RunHarness.network(true)
        val activity = launch().get()
        RunHarness.press(activity, KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }
}

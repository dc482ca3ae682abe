package com.welvania.iptv.ui.view.vod

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.rediflixlive.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.repository.StandInTest
import harness.RunHarness
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * The movie and series screens through the app's own start: MainActivity (Hilt, navigation) on the
 * stand-in server, signed in as the catalogue's device; a test opens a screen by its destination.
 */
abstract class VodScreenTest : StandInTest() {
    protected lateinit var activity: MainActivity
    protected val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Before
    fun launch() {
        RunHarness.installMediaPlayer()
        data(repositories.deviceRepository().getRAuth())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RunHarness.settle()
    }

    /** Opens [destination] in place of the start screen. */
    protected fun open(destination: Int) {
        nav.navigate(destination, null, NavOptions.Builder().setPopUpTo(nav.graph.startDestination, true).build())
        pass(1000)
    }

    /** Lets [ms] of device time pass, quicker than the harness (the players' clock is the device's). */
    protected fun pass(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        RunHarness.settle()
    }

    /** Waits (up to 20 s of real time, for a loaded machine) until [player] plays, [fromMs] into its media. */
    protected fun playing(player: com.google.android.exoplayer2.Player, fromMs: Long = 0) {
        val end = System.currentTimeMillis() + 20000
        while ((if (fromMs == 0L) !player.isPlaying else player.currentPosition < fromMs) && System.currentTimeMillis() < end) pass(100)
    }

    /** The players built and not released (each runs a playback thread). */
    protected fun players() = Thread.getAllStackTraces().keys.count { it.name == "ExoPlayer:Playback" && it.isAlive }

    protected fun press(vararg keys: Int) = keys.forEach { RunHarness.press(activity, it) }

    protected fun dialog(): Dialog? = RunHarness.topDialog()

    /** The fragment now shown at the top of the navigation (a dialog's fragment when one is up). */
    protected fun <T : Fragment> top(): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.fragments.last() as T
    }

    /** Clicks the row showing [text] in the list [list]. */
    protected fun click(list: AdapterView<*>, text: String) {
        val position = (0 until list.adapter.count).first { row(list, it) == text }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        pass(1000)
    }

    protected fun rows(list: AdapterView<*>) = (0 until (list.adapter?.count ?: 0)).map { row(list, it) }

    private fun row(list: AdapterView<*>, position: Int) =
        (list.adapter.getView(position, null, list as ViewGroup) as TextView).text.toString()

    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun back() = press(KeyEvent.KEYCODE_BACK)

    protected val DialogFragment.shown get() = dialog?.isShowing == true
}

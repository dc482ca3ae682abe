package com.welvania.iptv.ui.view.kids

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.rediflixlive.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.repository.StandInTest
import harness.RunHarness
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app from the launcher with the stand-in server, lets the splash sign in and reach the
 * menu, then opens a screen of the graph as the menu would.
 */
abstract class ScreenTest : StandInTest() {
    protected lateinit var activity: MainActivity
    protected val nav: NavController get() = activity.findNavController(R.id.nav_host_fragment)
    protected val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Before
    fun launch() {
        RunHarness.installMediaPlayer()
        RunHarness.network(true)
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        for (i in 0 until 100) if (nav.currentDestination?.id != R.id.menuFragment) waitFor(100)
    }

    protected fun open(destination: Int, args: Bundle? = null) {
        nav.navigate(destination, args)
        waitFor(1500)
    }

    /** Lets [ms] of device time pass as RunHarness.waitFor does, with less real time between the steps. */
    protected fun waitFor(ms: Long) {
        repeat((ms / 100).toInt()) {
            RunHarness.playVideos()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        RunHarness.settle()
    }

    /** The texts of an adapter's rows. */
    protected fun rows(list: AdapterView<*>): List<String> =
        (0 until (list.adapter?.count ?: 0)).map { texts(list.adapter.getView(it, null, list as ViewGroup)).joinToString(" ") }

    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks the row whose text is [text]. */
    protected fun pick(list: AdapterView<*>, text: String) {
        val position = rows(list).indexOf(text)
        list.performItemClick(null, position, list.adapter.getItemId(position))
        waitFor(1000)
    }
}

package com.welvania.iptv.ui.view.tv

import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.rediflixlive.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.repository.StandInTest
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Opens live TV through MainActivity and navigation against the stand-in server, with the account
 * state the sign-in stores (expired, as the stand-in reports) and the settings' PIN 1234.
 */
abstract class TvScreenTest : StandInTest() {
    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()
    lateinit var tv: TvFragment

    fun openTv(): TvFragment {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("isExpired", "\"1\"").putString("adult_pin", "\"1234\"").commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        if (host.navController.currentDestination?.id != R.id.tvFragment) host.navController.navigate(R.id.tvFragment)
        settle(1500)
        tv = host.childFragmentManager.primaryNavigationFragment as TvFragment
        // a loaded machine may need more real time before the lists are built and a channel plays
        val end = System.currentTimeMillis() + 20000
        while ((channelList.adapter?.count ?: 0) == 0 && System.currentTimeMillis() < end) settle()
        return tv
    }

    /** Lets [ms] of device time pass while the server and the database answer. */
    fun settle(ms: Long = 300) {
        var done = 0L
        while (done < ms) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
            done += 100
        }
        ShadowLooper.idleMainLooper()
    }

    fun press(keyCode: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        settle()
    }

    val channelList: ListView get() = tv.binding.channelMenuLayout.tvChannelList

    /** The titles the channel list shows. */
    fun channelTitles(): List<String?> = (0 until tv.tvChannelAdapter.count).map { tv.tvChannelAdapter.getItem(it).title }

    /** The address the VideoView was given last. */
    fun playing(): String = android.widget.VideoView::class.java.getDeclaredField("mUri")
        .apply { isAccessible = true }.get(tv.binding.videoView).toString()

    fun visible(view: View) = view.visibility == View.VISIBLE

    /** Clicks the language [name] in the menu's language list and gives its position. */
    fun pickLanguage(name: String) = pick(tv.binding.channelMenuLayout.tvLangList,
        (0 until tv.tvLanguageAdapter.count).first { tv.tvLanguageAdapter.getItem(it).name == name })

    /** Clicks the genre [name] in the menu's genre list and gives its position. */
    fun pickGenre(name: String) = pick(tv.binding.channelMenuLayout.tvGenreList,
        (0 until tv.tvGenreAdapter.count).first { tv.tvGenreAdapter.getItem(it).name == name })

    private fun pick(list: ListView, position: Int): Int {
        list.performItemClick(null, position, position.toLong())
        settle()
        return position
    }

    /** Leaves live TV to the menu and opens it again. */
    fun reopenTv() {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.popBackStack()
        host.navController.navigate(R.id.tvFragment)
        settle(1500)
        tv = host.childFragmentManager.primaryNavigationFragment as TvFragment
    }
}

/*
 * Builds MainActivity under Robolectric with a fragment factory that hands back empty fragments
 * for most screens, then leaves the splash by a navigation action. Subclasses act through helpers
 * that click views, send key presses, type a user code, and read focus, the destination's name and
 * toasts. Every acting helper ends with settle, so posted work has run before the next assertion.
 * Because each helper reads activity, start must come first in every test.
 */
package com.welvania.iptv.ui.view.menu

import android.view.KeyEvent
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.rediflixlive.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.repository.StandInTest
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Starts MainActivity against the stand-in server with the splash and the sections' screens stood
 * in for by empty fragments, so that the menu, login and transfer screens run on their own.
 */
abstract class EntryTest : StandInTest() {
    /**
     * Set only by start; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var activity: MainActivity
    protected val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Starts the app and leaves the splash by [action]. */
    protected fun start(@IdRes action: Int) {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The factory must be installed before setup() creates the activity and its nav host
        // fragments, or the real screens would be built.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // && binds tighter than ||, so an empty Fragment replaces any splash class, any class
            // under ui.view outside .menu. and .login., and any name starting with "ui.". A tv
            // screen class is therefore emptied, while a login screen class is built for real.
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.startsWith("com.welvania.iptv.ui.view.splash") || name.startsWith("com.welvania.iptv.ui.view.")
                    && !name.contains(".menu.") && !name.contains(".login.") || name.startsWith("ui.")
                ) Fragment() else super.instantiate(loader, name)
        }
        activity = controller.setup().get()
        nav.navigate(action)
        settle()
    }

    /**
     * Ten rounds of idling the main looper, each with 20 ms of real sleep, let results that other
     * threads post reach the main thread.
     */
    protected fun settle() = repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    protected fun click(@IdRes id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        settle()
    }

    protected fun key(code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        settle()
    }

    protected fun type(text: String) = activity.findViewById<EditText>(R.id.user_code_input).setText(text)

    /**
     * Throws if no view in the window has focus.
     */
    protected fun focus() = activity.window.currentFocus!!.id

    /**
     * Turns the current destination's id into its resource entry name, such as "loginFragment".
     */
    protected fun destination() = activity.resources.getResourceEntryName(nav.currentDestination!!.id)

    /** Waits up to 5 s for a toast saying the string [id]. */
    protected fun assertToast(id: Int) {
        val expected = activity.getString(id)
        // Polls the latest toast up to 50 times and settles between polls, stopping early on a
        // match.
        for (i in 0 until 50) {
            if (ShadowToast.getTextOfLatestToast() == expected) break
            settle()
        }
        // Reached even when no poll matched, so a missing or different toast fails here with both
        // texts shown.
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
    }
}

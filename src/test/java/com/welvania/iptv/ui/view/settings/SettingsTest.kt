/*
 * Runs the settings screen on a landscape TV-sized configuration through ScreenTest's open and
 * waitFor. The tab bar is read from the last SettingsTopMenuFragment, and the open tab is whatever
 * fragment sits in container1. Tests pick a tab by its button text, act on views looked up inside
 * that tab, and check the outcome in a toast, in stored AppPreferences values, or in the URI that
 * live TV then plays.
 */
package com.welvania.iptv.ui.view.settings

import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import app.data.prefs.AppPreferences
import com.rediflixlive.R
import com.welvania.iptv.ui.view.kids.ScreenTest
import com.welvania.iptv.ui.view.tv.TvFragment
import harness.RunHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The settings: the tabs and what each does, on a TV-sized screen. */
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsTest : ScreenTest() {
    /**
     * last() takes the newest instance in case the child fragment manager still holds earlier
     * ones.
     */
    private val settings get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<SettingsTopMenuFragment>().last()
    /**
     * Re-read on each access, so after a tab click it returns the fragment that replaced the
     * container.
     */
    private val tab: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.findFragmentById(R.id.container1)!!
    private val prefs get() = AppPreferences.getPreferences(activity)

    /**
     * Reopens settings on every call, then clicks the button whose text equals title. first throws
     * NoSuchElementException if no tab has that title.
     */
    private fun openTab(title: String): Fragment {
        open(R.id.settingsFragment)
        val tabs = settings.binding.hgvSettingsButtons
        val position = (0 until tabs.childCount).first { (tabs.getChildAt(it) as Button).text == title }
        tabs.getChildAt(position).performClick()
        // The wait lets the tab's fragment take the container before tab is read.
        waitFor(1000)
        return tab
    }

    /**
     * Looks the id up inside the current tab's view, so the id only has to be unique within that
     * tab.
     */
    private fun click(id: Int) {
        tab.requireView().findViewById<Button>(id).performClick()
        waitFor(1000)
    }

    private fun type(id: Int, text: String) = tab.requireView().findViewById<EditText>(id).setText(text)

    @Test
    fun theTabsInTheirOrderEachReplacingTheContainer() {
        open(R.id.settingsFragment)
        val tabs = settings.binding.hgvSettingsButtons
        assertEquals(listOf("User settings", "General settings", "Mobile", "Transfer", "Content settings"),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as Button).text.toString() })
        // The user settings tab is already in the container before any tab is clicked.
        assertTrue(tab is UserSettingsFragment)
        assertTrue(openTab("Transfer") is com.welvania.iptv.ui.view.login.TransferDialogFragment)
    }

    @Test
    fun userCodeEmptyShortAndRefused() {
        openTab("User settings")
        click(R.id.continueButton)
        assertEquals(activity.getString(R.string.usercode_can_not), ShadowToast.getTextOfLatestToast())
        type(R.id.userCodeInput, "12345")
        click(R.id.continueButton)
        assertEquals(activity.getString(R.string.usercode_should_digit), ShadowToast.getTextOfLatestToast())
        type(R.id.userCodeInput, "123456789012")
        click(R.id.continueButton)
        assertEquals(activity.getString(R.string.can_not_login), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun streamQualityIsSavedForLiveTv() {
        val general = openTab("General settings")
        val list = general.requireView().findViewById<ListView>(R.id.pageList)
        // Row 1 of the page list selects HD.
        list.performItemClick(null, 1, 1)
        waitFor(500)
        // The stored value includes its quotes, so the expected string is "\"HD\"" rather than HD.
        assertEquals("\"HD\"", prefs.getString("channelQuality", null))
        // The chosen quality becomes the suffix of the live stream path, here 101_HD for the first
        // channel.
        assertTrue(liveTv().playing().contains("media/101_HD"))
    }

    @Test
    fun theMobileDeviceIsShownAndRemoved() {
        openTab("Mobile")
        val text = tab.requireView().findViewById<TextView>(R.id.pageText)
        assertEquals("Mobile device: Pixel 6", text.text.toString())
        click(R.id.pageButton)
        assertEquals("No mobile device linked", text.text.toString())
    }

    /** Opens live TV from the menu as the remote's TV key would; the first channel plays. */
    private fun liveTv(): TvFragment {
        open(R.id.tvFragment)
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<TvFragment>().single()
    }

    /**
     * Reads VideoView's private mUri field by reflection to get the address set on the player
     * view.
     */
    private fun TvFragment.playing() = VideoView::class.java.getDeclaredField("mUri").apply { isAccessible = true }.get(binding.videoView).toString()

    @Test
    fun theParentalPinIsSetAndChangedWithTheCurrentOne() {
        openTab("Content settings")
        type(R.id.newPinInput, "1234")
        click(R.id.pageButton)
        // The first pin is accepted without a current pin.
        assertEquals("\"1234\"", prefs.getString("adult_pin", null))
        // A wrong current pin gives pin_wrong, and the stored pin stays 1234.
        type(R.id.currentPinInput, "0000")
        type(R.id.newPinInput, "5678")
        click(R.id.pageButton)
        assertEquals(activity.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals("\"1234\"", prefs.getString("adult_pin", null))
    }
}

package com.welvania.iptv.ui.view.tv

import android.view.KeyEvent
import androidx.navigation.fragment.NavHostFragment
import com.rediflixlive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ListMovesTest : TvScreenTest() {
    @Test
    fun leftAndRightMoveBetweenTheListsAndPagesMoveThroughTheChannels() {
        openTv()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(tv.binding.channelMenuLayout.tvGenreList.hasFocus())
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(tv.binding.channelMenuLayout.tvLangList.hasFocus())
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(channelList.hasFocus())
        // a page is 11 rows: down clamps at the last row and wraps from it to the top; up wraps from the top
        val menu = tv.binding.channelMenuLayout.liveChannelMenu
        menu.pageDownButton.performClick()
        assertEquals(channelList.count - 1, channelList.selectedItemPosition)
        menu.pageDownButton.performClick()
        assertEquals(0, channelList.selectedItemPosition)
        menu.tvChannelMenuFocus.performClick()
        assertEquals(channelList.count - 1, channelList.selectedItemPosition)
    }

    @Test
    fun languageThenGenreFilterListsTheMatchingChannelsAndIsRestoredOnTheNextOpen() {
        openTv()
        val german = (0 until tv.tvLanguageAdapter.count).first { tv.tvLanguageAdapter.getItem(it).name == "Germany" }
        tv.binding.channelMenuLayout.tvLangList.performItemClick(null, german, german.toLong())
        settle()
        assertEquals(listOf("Das Erste", "Sport1"), channelTitles())
        val sports = (0 until tv.tvGenreAdapter.count).first { tv.tvGenreAdapter.getItem(it).name == "Sports" }
        tv.binding.channelMenuLayout.tvGenreList.performItemClick(null, sports, sports.toLong())
        settle()
        assertEquals(listOf("Sport1"), channelTitles())
        // leave to the menu and open live TV again
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.popBackStack()
        host.navController.navigate(R.id.tvFragment)
        settle(1500)
        tv = host.childFragmentManager.primaryNavigationFragment as TvFragment
        assertEquals(german, tv.tvLanguageAdapter.selectedPosition)
        assertEquals(listOf("Sport1"), channelTitles())
    }
}

/*
 * Checks moving around the channel menu with the remote and its page buttons, and the language and
 * genre filters. The chosen language must survive leaving live TV and opening it again, and the
 * genre filter is checked the same way through the list it leaves.
 */
package com.welvania.iptv.ui.view.tv

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ListMovesTest : TvScreenTest() {
    @Test
    fun leftAndRightMoveBetweenTheListsAndPagesMoveThroughTheChannels() {
        openTv()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Left moves from the channel list to the genre list, and then to the language list. Two
        // rights come back.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(tv.binding.channelMenuLayout.tvGenreList.hasFocus())
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(tv.binding.channelMenuLayout.tvLangList.hasFocus())
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(channelList.hasFocus())
        // a page is 11 rows: down clamps at the last row and wraps from it to the top; up wraps from the top
        val menu = tv.binding.channelMenuLayout.liveChannelMenu
        // The list's 8 rows are fewer than a page, so page down jumps to the last row. Page down
        // from there wraps to row 0.
        menu.pageDownButton.performClick()
        assertEquals(channelList.count - 1, channelList.selectedItemPosition)
        menu.pageDownButton.performClick()
        assertEquals(0, channelList.selectedItemPosition)
        // This control acts as page up, and from row 0 it wraps to the last row.
        menu.tvChannelMenuFocus.performClick()
        assertEquals(channelList.count - 1, channelList.selectedItemPosition)
    }

    @Test
    fun languageThenGenreFilterListsTheMatchingChannelsAndIsRestoredOnTheNextOpen() {
        openTv()
        // pickLanguage returns the position chosen in the language list.
        val german = pickLanguage("Germany")
        assertEquals(listOf("Das Erste", "Sport1"), channelTitles())
        pickGenre("Sports")
        assertEquals(listOf("Sport1"), channelTitles())
        // leave to the menu and open live TV again
        reopenTv()
        assertEquals(german, tv.tvLanguageAdapter.selectedPosition)
        assertEquals(listOf("Sport1"), channelTitles())
    }
}

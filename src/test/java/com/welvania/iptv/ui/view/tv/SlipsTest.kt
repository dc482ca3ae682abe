package com.welvania.iptv.ui.view.tv

import android.view.KeyEvent
import app.data.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The list, the paged row, the sort in a restored genre and the typed number, as issue 21 found them. */
class SlipsTest : TvScreenTest() {
    private fun playingTitle() = tv.binding.infoBarChannel.infoChannelName.text.toString()

    @Test
    fun okShowsTheChannelListAfterAStreamPick() {
        openTv()
        tv.binding.infoBarChannel.infoChannelQualitySecond.performClick()
        // once the info bar has gone, OK brings it back and OK again opens the list
        settle(8500)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(channelList.isShown && channelList.hasFocus())
    }

    @Test
    fun leftFromThePagedListKeepsItsRowAndOkPlaysIt() {
        openTv()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        tv.binding.channelMenuLayout.liveChannelMenu.pageDownButton.performClick()
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("TRT Spor", playingTitle())
    }

    @Test
    fun sortInARestoredGenreKeepsThatGenre() {
        openTv()
        pickLanguage("Germany")
        val sports = pickGenre("Sports")
        reopenTv()
        tv.binding.channelMenuLayout.liveChannelMenu.firstSortItem.performClick()
        settle()
        assertEquals(listOf("Sport1"), channelTitles())
        assertEquals(sports.toString(), AppPreferences.getPreferences(app).getString("lastTvGenrePosition", ""))
        // and back to the default order
        tv.binding.channelMenuLayout.liveChannelMenu.secondSortItem.performClick()
        settle()
        assertEquals(listOf("Sport1"), channelTitles())
    }

    @Test
    fun digitsTypedBeforeBackAreDropped() {
        openTv()
        press(KeyEvent.KEYCODE_4)
        press(KeyEvent.KEYCODE_BACK)
        press(KeyEvent.KEYCODE_BACK)
        press(KeyEvent.KEYCODE_2)
        assertEquals("2", tv.binding.channelTypeInto.text.toString())
        settle(3200)
        assertEquals(channelTitles()[1], playingTitle())
    }
}

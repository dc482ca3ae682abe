package com.welvania.iptv.ui.view.tv

import android.view.KeyEvent
import androidx.navigation.fragment.NavHostFragment
import app.data.prefs.AppPreferences
import com.rediflixlive.R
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
}

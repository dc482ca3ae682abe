/*
 * Exercises the live TV screen's channel controls through TvScreenTest. The controls covered are
 * the info bar's buttons, remote keys, the channel list, sorting, typed numbers, the genre and
 * name filters, and the order in which back closes overlays. Each test opens TV with openTv, acts,
 * then reads the playing channel from the info bar's name and the player's URI, and the listed
 * channels from channelTitles.
 */
package com.welvania.iptv.ui.view.tv

import android.view.KeyEvent
import androidx.navigation.fragment.NavHostFragment
import com.rediflixlive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.data.prefs.AppPreferences

class ChannelJobsTest : TvScreenTest() {
    /**
     * The info bar's channel name is taken as the title of the playing channel.
     */
    private fun playingTitle() = tv.binding.infoBarChannel.infoChannelName.text.toString()

    @Test
    fun channelUpAndDownWrapAtTheEnds() {
        openTv()
        val titles = channelTitles()
        // Down from the first channel wraps to the last, and up from the last wraps back to the
        // first.
        tv.binding.infoBarChannel.btnChannelDown.performClick()
        settle()
        assertEquals(titles.last(), playingTitle())
        tv.binding.infoBarChannel.btnChannelUp.performClick()
        settle()
        assertEquals(titles.first(), playingTitle())
        assertTrue(playing().contains("media/101_"))
        // the remote's up and down do the same once the info bar has gone
        settle(8500)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(titles.last(), playingTitle())
        settle(8500)
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(titles.first(), playingTitle())
    }

    @Test
    fun okOpensTheChannelListAndOkOnARowPlaysIt() {
        openTv()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // OK on the playing screen both shows the list and gives it focus.
        assertTrue(visible(channelList) && channelList.hasFocus())
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // One step down and OK plays the row at index 1, whose stream path holds 102_.
        assertEquals(channelTitles()[1], playingTitle())
        // The URI is passed as the failure message so a wrong stream shows what played.
        assertTrue(playing(), playing().contains("media/102_"))
        // the info bar's Channels button opens the list too
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(!visible(channelList))
        tv.binding.infoBarChannel.menuButton.performClick()
        settle()
        assertTrue(visible(channelList) && channelList.hasFocus())
    }

    @Test
    fun sortAToZThenBackToDefaultOrder() {
        openTv()
        val default = channelTitles()
        // The first sort item orders titles A to Z, and the second restores the order captured
        // before sorting.
        tv.binding.channelMenuLayout.liveChannelMenu.firstSortItem.performClick()
        settle()
        assertEquals(default.sortedBy { it }, channelTitles())
        tv.binding.channelMenuLayout.liveChannelMenu.secondSortItem.performClick()
        settle()
        assertEquals(default, channelTitles())
    }

    @Test
    fun infoBarShowsOnOkAndHidesAfterItsTimer() {
        openTv()
        // The bar starts visible and is gone after 8.5 s. OK shows it again, and it hides after
        // the same wait.
        settle(8500)
        assertTrue(!visible(tv.binding.infoBarChannel.infoLayout))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(visible(tv.binding.infoBarChannel.infoLayout))
        settle(8500)
        assertTrue(!visible(tv.binding.infoBarChannel.infoLayout))
    }

    @Test
    fun typedNumberPlaysThatChannelAfterThreeSeconds() {
        openTv()
        // The typed digit shows at once, and 3.2 s later the channel at index 2 plays, because
        // typed numbers count from 1.
        press(KeyEvent.KEYCODE_3)
        assertEquals("3", tv.binding.channelTypeInto.text.toString())
        assertTrue(visible(tv.binding.channelTypeInto))
        settle(3200)
        assertEquals(channelTitles()[2], playingTitle())
        assertTrue(!visible(tv.binding.channelTypeInto))
        // a number past the list plays the last channel
        press(KeyEvent.KEYCODE_9)
        press(KeyEvent.KEYCODE_9)
        settle(3200)
        assertEquals(channelTitles().last(), playingTitle())
    }

    @Test
    fun genreFilterListsOnlyThatGenreAndIsSaved() {
        openTv()
        val news = pickGenre("News")
        assertEquals(listOf("BBC World", "Das Erste"), channelTitles())
        // The chosen genre's list position is saved as plain text under lastTvGenrePosition.
        assertEquals(news.toString(), AppPreferences.getPreferences(app).getString("lastTvGenrePosition", ""))
    }

    @Test
    fun searchNarrowsTheChannelsByNameAndBackClearsIt() {
        openTv()
        press(KeyEvent.KEYCODE_SEARCH)
        assertTrue(visible(tv.binding.searchTvText) && tv.binding.searchTvText.hasFocus())
        // Each expected title holds the letters only with a capital S, so the search ignores case.
        tv.binding.searchTvText.setText("sp")
        settle()
        assertEquals(listOf("Sky Sports", "Sport1", "TRT Spor"), channelTitles())
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(!visible(tv.binding.searchTvText))
        // Clearing the search brings back all 8 channels.
        assertEquals(8, channelTitles().size)
    }

    @Test
    fun backClosesTheMenuTheInfoBarAndTheNumberEntryInTurnThenLeaves() {
        openTv()
        // Builds three layers: OK shows the bar and the list, and a digit starts number entry.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        press(KeyEvent.KEYCODE_5)
        // Each back closes one layer, first the list, then the bar, then the number entry; the
        // fourth leaves the screen.
        val back = { press(KeyEvent.KEYCODE_BACK) }
        back()
        assertTrue(!visible(channelList) && visible(tv.binding.infoBarChannel.infoLayout))
        back()
        assertTrue(!visible(tv.binding.infoBarChannel.infoLayout) && visible(tv.binding.channelTypeInto))
        back()
        assertTrue(!visible(tv.binding.channelTypeInto))
        back()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // the screen is left for the one it was opened from
        assertNotEquals(R.id.tvFragment, host.navController.currentDestination?.id)
    }
}

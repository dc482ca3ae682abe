/*
 * Checks the last-watched list on live TV. A channel enters it after 121 s of play, both in
 * watchedChannels and in the repository. Playing a channel from the list restores its quality and
 * language, and a second play of the same channel is stored only once. Clearing the list empties
 * it, and the panel closes a second later.
 */
package com.welvania.iptv.ui.view.tv

import app.data.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class LastWatchedTest : TvScreenTest() {
    /**
     * Reads the stored list through the repository, returning titles in the stored order.
     */
    private fun stored() = runBlocking { tv.tvVM.localRepository.getWatchedItems() }.map { it.liveItem.title }

    @Test
    fun channelWatchedTwoMinutesIsListedPlayedFromTheListAndCleared() {
        openTv()
        // BBC World plays less than two minutes, Sky Sports two
        tv.binding.infoBarChannel.btnChannelUp.performClick()
        // 121 s is just past two minutes, so only the channel switched to here counts as watched.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        settle()
        assertEquals(listOf("Sky Sports"), tv.watchedChannels.map { it.liveItem.title })
        assertEquals(listOf("Sky Sports"), stored())
        tv.binding.infoBarChannel.btnChannelUp.performClick()
        settle()
        // One more channel up plays the stream at 103_ or 104_.
        assertTrue(playing().contains("media/103_") || playing().contains("media/104_"))
        tv.binding.infoBarChannel.ibLastWatched.performClick()
        settle()
        assertTrue(visible(tv.binding.clLastWatchedChannels) && tv.binding.channelList.hasFocus())
        tv.binding.channelList.performItemClick(null, 0, 0)
        settle()
        // Playing from the list uses the stored quality, so the path holds 102_FHD, and the
        // quality and language prefs are written back in quotes.
        assertTrue(playing(), playing().contains("media/102_FHD"))
        assertTrue(!visible(tv.binding.clLastWatchedChannels))
        val prefs = AppPreferences.getPreferences(app)
        assertEquals("\"FHD\"", prefs.getString("channelQuality", ""))
        assertEquals("\"1\"", prefs.getString("lastTvLanguageId", ""))
        // the list is emptied, and a second later its panel closes and the stored list is cleared
        tv.binding.infoBarChannel.ibLastWatched.performClick()
        tv.binding.clearWatched.performClick()
        // 1.2 s covers the one-second delay before the panel closes and the stored list is
        // cleared.
        settle(1200)
        assertTrue(!visible(tv.binding.clLastWatchedChannels))
        assertEquals(emptyList<String>(), tv.watchedChannels.map { it.liveItem.title })
        assertEquals(emptyList<String?>(), stored())
    }

    @Test
    fun aChannelWatchedAgainIsStoredOnce() {
        openTv()
        tv.binding.infoBarChannel.btnChannelUp.performClick()
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        // Down and up return to the same channel, and watching it 121 s again leaves a single row.
        tv.binding.infoBarChannel.btnChannelDown.performClick()
        tv.binding.infoBarChannel.btnChannelUp.performClick()
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        settle()
        assertEquals(listOf("Sky Sports"), stored())
    }
}

package com.welvania.iptv.ui.view.tv

import android.view.KeyEvent
import com.welvania.iptv.epg.ProgrammeFilter
import com.welvania.iptv.ui.view.tv.player.SelectPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CatchUpTest : TvScreenTest() {
    /** The time (epoch seconds) the catch-up address plays from. */
    private fun playedBackFrom() =
        tv.player.currentMediaItem!!.playbackProperties!!.uri.toString().substringAfter("catchup/101?start=").toDouble()

    private fun nowSeconds() = System.currentTimeMillis() / 1000.0

    @Test
    fun seekBackAndForwardBySkipAndReturnToLive() {
        openTv()
        press(KeyEvent.KEYCODE_MEDIA_REWIND)
        assertEquals(nowSeconds() - 300, playedBackFrom(), 5.0)
        tv.binding.infoBarChannel.btnChannelDown.performLongClick()
        settle()
        assertEquals(nowSeconds() - 600, playedBackFrom(), 5.0)
        tv.binding.infoBarChannel.btnChannelUp.performLongClick()
        settle()
        assertEquals(nowSeconds() - 300, playedBackFrom(), 5.0)
        press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
        assertEquals(SelectPlayer.DEFAULTPLAYER, tv.selectedPlayer)
        assertTrue(playing().contains("media/101_"))
        // PREVIOUS plays the programme before the current one from its start, and shows it
        val guide = tv.tvChannelAdapter.getItem(0).tv!!.programmes
        val previous = guide[guide.indexOf(ProgrammeFilter.findProgramme(guide, LocalDateTime.now())) - 1]
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        assertEquals(ProgrammeFilter.start(previous).atZone(ZoneId.systemDefault()).toEpochSecond().toDouble(), playedBackFrom(), 90.0)
        assertEquals("Now: " + previous.titles[0].value, tv.binding.infoBarChannel.currentProgramLabel.text.toString())
        // NEXT from there reaches the programme on air now, whose start is past: then live again
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        assertEquals(SelectPlayer.DEFAULTPLAYER, tv.selectedPlayer)
    }
}

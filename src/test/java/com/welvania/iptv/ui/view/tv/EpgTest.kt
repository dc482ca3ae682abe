/*
 * Checks the programme guide on live TV. The info bar's now and next lines are compared with
 * ProgrammeFilter's answers for the first channel's guide, and every listed channel must have its
 * guide loaded. It then checks the EPG fragment's day and programme lists. Choosing a programme
 * from yesterday either keeps the default player, when it is too old to play back, or plays a
 * catch-up URI whose start matches the programme's start.
 */
package com.welvania.iptv.ui.view.tv

import com.welvania.iptv.epg.ProgrammeFilter
import com.welvania.iptv.ui.view.tv.epg.EpgDailyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import com.welvania.iptv.ui.view.tv.player.SelectPlayer

class EpgTest : TvScreenTest() {
    @Test
    fun epgListsTheDaysAndPlaysBackAStartedProgrammeOnly() {
        openTv()
        // The guide of the channel at index 0, the one playing after openTv.
        val guide = tv.tvChannelAdapter.getItem(0).tv!!.programmes
        val now = LocalDateTime.now()
        assertEquals("Now: " + ProgrammeFilter.findProgramme(guide, now)!!.titles[0].value, tv.binding.infoBarChannel.currentProgramLabel.text.toString())
        assertEquals("Next: " + ProgrammeFilter.findFollowingProgramme(guide, now)!!.titles[0].value, tv.binding.infoBarChannel.nextProgramLabel.text.toString())
        // the guides of the channels around the current one are fetched ahead
        assertTrue((0 until tv.tvChannelAdapter.count).all { tv.tvChannelAdapter.getItem(it).tv != null })
        tv.binding.infoBarChannel.epgButton.performClick()
        settle()
        val epg = tv.parentFragmentManager.findFragmentByTag("EPG") as EpgDailyFragment
        assertTrue(visible(tv.binding.epgContainer) && epg.binding!!.dayList.hasFocus())
        val days = epg.epgDayAdapter.items
        // The programme list opens on today.
        assertEquals(LocalDate.now(), ProgrammeFilter.start(epg.epgProgramAdapter.items[0]).toLocalDate())
        // yesterday: its first programme is past the day that can be played back, its last one plays back from its start
        val yesterday = epg.epgDayAdapter.selectedPosition - 1
        epg.binding!!.dayList.performItemClick(null, yesterday, 0)
        val programmes = epg.epgProgramAdapter.items
        assertEquals(epg.programMap[days[yesterday]], programmes)
        // The first programme of yesterday lies outside the playable range, so the player stays
        // DEFAULTPLAYER.
        epg.binding!!.programList.performItemClick(null, 0, 0)
        settle()
        assertEquals(SelectPlayer.DEFAULTPLAYER, tv.selectedPlayer)
        epg.binding!!.programList.performItemClick(null, programmes.size - 1, 0)
        settle()
        val uri = tv.player.currentMediaItem!!.playbackProperties!!.uri.toString()
        // Converted through the system zone to epoch seconds, and compared with the start query
        // with 90 s of slack.
        val start = ProgrammeFilter.start(programmes.last()).atZone(ZoneId.systemDefault()).toEpochSecond()
        assertEquals(start.toDouble(), uri.substringAfter("catchup/101?start=").toDouble(), 90.0)
    }
}

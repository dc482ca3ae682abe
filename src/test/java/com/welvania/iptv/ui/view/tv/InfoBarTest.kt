/*
 * Checks the info bar on live TV. It covers the channel number and programme lines, pause and play
 * focus, the programme dialog's timer, and focus walking right to the last-watched button. It also
 * covers touches on the layers, the catch-up seek bar, and the playing mark in the channel list.
 * Touch is sent as raw down and up events, and looper time is advanced directly wherever a timer
 * must fire.
 */
package com.welvania.iptv.ui.view.tv

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.rediflixlive.R
import com.welvania.iptv.epg.ProgrammeFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVideoView
import java.util.concurrent.TimeUnit

class InfoBarTest : TvScreenTest() {
    /**
     * Getters re-read the binding, so they always refer to the current TV fragment.
     */
    private val bar get() = tv.binding.infoBarChannel
    private val menu get() = tv.binding.channelMenuLayout

    /**
     * Sends a down and an up at point (1, 1) with one timestamp, which the view takes as a tap.
     */
    private fun touch(view: View) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        settle()
    }

    @Test
    fun barIsBoundFromThePlayingChannel() {
        openTv()
        // Channel numbers are shown with four digits and count from 1, so the first channel shows
        // "0001".
        assertEquals("0001", bar.channelNumberText.text.toString())
        val guide = tv.tvChannelAdapter.getItem(0).tv!!.programmes
        // The programme line uses the time play started, onPlayLocalTime, rather than the current
        // time.
        assertEquals(activity.getString(R.string.current_program) + ": " + ProgrammeFilter.findProgramme(guide, tv.onPlayLocalTime)!!.titles[0].value, bar.currentProgramLabel.text.toString())
        assertTrue(visible(bar.currentProgramLabel) && visible(bar.nextProgramLabel) && visible(bar.dvrBar))
        // France Musique has no EPG id: no programme lines; its stream can be played back
        val radio = channelTitles().indexOf("France Musique")
        channelList.performItemClick(null, radio, radio.toLong())
        settle()
        // For example, an index of 5 must show "0006".
        assertEquals("%04d".format(radio + 1), bar.channelNumberText.text.toString())
        assertTrue(!visible(bar.currentProgramLabel) && !visible(bar.nextProgramLabel) && visible(bar.dvrBar))
    }

    @Test
    fun pausePausesTheChannelAndPlayFocusesTheControls() {
        openTv()
        bar.pauseButton.performClick()
        settle()
        assertEquals(ShadowVideoView.PAUSE, shadowOf(tv.binding.videoView).currentVideoState)
        // Pause moves focus to the channel name and clears isFirstPlay, and play focuses the
        // controls and sets it again.
        assertTrue(bar.channelNameView.hasFocus() && !tv.isFirstPlay)
        bar.playButton.performClick()
        settle()
        assertTrue(bar.infoChannelControls.hasFocus() && tv.isFirstPlay)
    }

    @Test
    fun programmeDialogShowsWhatWasOnWhenTheChannelStartedAndClosesByItself() {
        openTv()
        bar.ibInfo.performClick()
        settle()
        val guide = tv.tvChannelAdapter.getItem(0).tv!!.programmes
        assertTrue(visible(tv.binding.dialogInfo.root))
        assertEquals(ProgrammeFilter.findProgramme(guide, tv.onPlayLocalTime)!!.titles[0].value, tv.binding.dialogInfo.programmeTitle.text.toString())
        // Advancing the looper 7.8 s lets the dialog's own timer close it.
        ShadowLooper.idleMainLooper(7800, TimeUnit.MILLISECONDS)
        settle()
        assertTrue(!visible(tv.binding.dialogInfo.root))
    }

    @Test
    fun lastWatchedOpensAsTheRemoteReachesItPastTheStreamButtons() {
        openTv()
        bar.btnChannelUp.performClick()
        // 121 s of play on the second channel puts it in the last-watched list, so its button is
        // present in the bar.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        settle()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        var view: View = bar.ibQualityChannel
        view.requestFocus()
        val passed = mutableListOf<Int>()
        // Walks focus right from the quality button for at most 20 steps, stopping when the
        // last-watched panel appears.
        while (!visible(tv.binding.clLastWatchedChannels) && passed.size < 20) {
            view = view.focusSearch(View.FOCUS_RIGHT)!!
            view.requestFocus()
            settle()
            passed += view.id
        }
        // The final step must land on the last-watched button, after passing the first quality
        // button.
        assertEquals(R.id.ib_last_watched, passed.last())
        assertTrue(passed.toString(), passed.contains(R.id.info_channel_quality_first))
        assertTrue(tv.binding.channelList.hasFocus())
    }

    @Test
    fun touchesRestartTheBarsTimerActAsOkOpenTheListsAndTheBackdropClosesThem() {
        openTv()
        // 5 s plus 5 s would outlast the bar, so its being visible shows that the touch restarted
        // its timer.
        settle(5000)
        touch(tv.binding.touchLayer)
        settle(5000)
        assertTrue(visible(bar.infoLayout))
        // A tap on the video acts as OK and opens the channel list. Taps on the side labels open
        // the genre and language lists, and the backdrop closes all three.
        touch(tv.binding.videoView)
        assertTrue(visible(channelList))
        touch(menu.tvVerticalText)
        assertTrue(visible(menu.tvGenreList) && menu.tvGenreList.hasFocus())
        touch(menu.tvVerticalTextLang)
        assertTrue(visible(menu.tvLangList) && menu.tvLangList.hasFocus())
        touch(menu.backdropLayout)
        assertTrue(!visible(channelList) && !visible(menu.tvGenreList) && !visible(menu.tvLangList) && visible(bar.infoLayout))
    }

    @Test
    fun catchUpBarSpansTheDayAndFollowsTheSeek() {
        openTv()
        // At live, the seek bar's max and progress are both defaultProgress. One rewind lowers
        // progress by 5.
        assertEquals(tv.defaultProgress, bar.seekBar.max)
        assertEquals(tv.defaultProgress, bar.seekBar.progress)
        press(KeyEvent.KEYCODE_MEDIA_REWIND)
        assertEquals(tv.defaultProgress - 5, bar.seekBar.progress)
    }

    @Test
    fun menuControlsTakeThePlayingMarkWhileTheyHaveTheFocus() {
        openTv()
        bar.menuButton.performClick()
        settle()
        menu.liveChannelMenu.firstSortItem.requestFocus()
        // While a menu control has focus the list shows no playing row (-1), and it gets
        // channelPosition back when the list regains focus.
        assertEquals(-1, tv.tvChannelAdapter.selectedPosition)
        channelList.requestFocus()
        assertEquals(tv.channelPosition, tv.tvChannelAdapter.selectedPosition)
    }
}

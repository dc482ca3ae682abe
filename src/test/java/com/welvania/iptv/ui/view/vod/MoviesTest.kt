/*
 * Opens the movies screen in place of the start screen and checks its grid, the trailer that
 * replaces the backdrop after a countdown, the language picker that narrows the grid and saves its
 * choice, and the ExoPlayer fragment's resume, restart and subtitle handling. Every step clicks or
 * presses and then passes device time with pass, so that timers, server answers and database
 * writes land before the asserts; top() is read after each step to pick up the fragment now shown.
 */
package com.welvania.iptv.ui.view.vod

import android.view.KeyEvent
import android.view.View
import android.widget.GridView
import app.data.prefs.AppPreferences
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.Languages
import com.welvania.iptv.ui.view.vod.language.VodLanguageFragment
import com.welvania.iptv.ui.view.vod.movie.leanback.LeanbackMoviesFragment
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The movies screen (menu -> movies): grid, trailer, language filter, player with resume and subtitles. */
class MoviesTest : VodScreenTest() {
    private lateinit var movies: LeanbackMoviesFragment
    /**
     * The grid is the first child of vodGridContainer; the cast fails if anything else sits there.
     */
    private val grid get() = movies.requireView().findViewById<View>(R.id.vodGridContainer).let { (it as android.view.ViewGroup).getChildAt(0) as GridView }

    @Before
    fun openMovies() {
        open(R.id.vodFragment)
        movies = top()
    }

    @Test
    fun gridShowsTheMoviesAndTheSelectionsTrailer() {
        assertEquals(listOf("The Lighthouse Keeper", "Paper Planes", "Der lange Weg", "Le Grand Rire", "Night Run", "Minik Kaplumbağa"), rows(grid))
        assertEquals("The Lighthouse Keeper", movies.binding.vodSelectedTitle.text.toString())
        assertEquals(View.VISIBLE, movies.binding.ivHomeBackdrop.visibility)
        // After 2.5 s of device time the countdown has ended: the backdrop hides and the first
        // movie's trailer, trailer_201, plays in the player container.
        pass(2500)
        assertEquals(View.GONE, movies.binding.ivHomeBackdrop.visibility)
        assertEquals(View.VISIBLE, movies.binding.containerExoPlayer.visibility)
        assertEquals(base + "media/trailer_201.mp4", movies.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun aLanguageNarrowsTheGrid() {
        movies.binding.vodLanguageButton.performClick()
        pass(1000)
        val picker = top<VodLanguageFragment>()
        assertEquals(listOf("All", "English", "Deutsch", "Français", "Türkçe"), rows(picker.binding.languageList))
        click(picker.binding.languageList, "Deutsch")
        assertEquals(listOf("Der lange Weg"), rows(grid))
        // stored as the my-films language dialog stores and reads it
        val stored = AppPreferences.getPreferences(activity).getString("lastVodLanguage", null)!!
        assertEquals("2", AppPreferences.json.decodeFromString(Languages.serializer(), stored).id)
        movies.binding.vodLanguageButton.performClick()
        pass(1000)
        click(top<VodLanguageFragment>().binding.languageList, "All")
        assertEquals(6, rows(grid).size)
    }

    @Test
    fun aMovieLeftMidwayResumesAndOneWatchedToTheEndStartsAgain() {
        val player = play("Night Run")
        assertEquals("Night Run", player.contentName.text.toString())
        assertEquals(base + "media/2205.mp4", player.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
        playing(player.exoPlayer, 7000)
        back()
        // Leaving after about 7 s saves a progress row for movie 205; the window up to 9500 allows
        // for the 100 ms steps of playing and the settling after back.
        val saved = runBlocking { player.vodVM.vodRepo.dao.getLastProgress(205) }!!
        assertTrue("saved ${saved.position} of ${saved.totalTime}", saved.position in 6000..9500)
        val resumed = play("Night Run")
        assertTrue(resumed.exoPlayer.currentPosition >= saved.position)
        // Playing on to 11.5 s counts as watching to the end, so the row is deleted and the next
        // start is 0.
        playing(resumed.exoPlayer, 11500)
        back()
        assertNull(runBlocking { player.vodVM.vodRepo.dao.getLastProgress(205) })
        assertEquals(0L, play("Night Run").startPosition)
    }

    @Test
    fun aSubtitleIsPickedAndSwitchedOff() {
        val player = play("The Lighthouse Keeper")
        assertEquals(View.VISIBLE, player.playerSubtitleButton.visibility)
        player.playerSubtitleButton.performClick()
        pass(500)
        assertEquals(listOf("OFF", "en", "de"), rows(player.subtitleListView))
        click(player.subtitleListView, "de")
        assertEquals(base + "media/2201_de.srt", player.exoPlayer.currentMediaItem!!.playbackProperties!!.subtitles.single().uri.toString())
        assertEquals(View.GONE, player.subtitleListView.visibility)
        player.playerSubtitleButton.performClick()
        // OFF keeps one subtitle entry whose uri is empty rather than removing the entry.
        click(player.subtitleListView, "OFF")
        assertEquals("", player.exoPlayer.currentMediaItem!!.playbackProperties!!.subtitles.single().uri.toString())
    }

    @Test
    fun theTrailerCountdownStartsOneTrailerAndNoneUnderAnOpenedMovie() {
        val before = players()
        // Two quick RIGHTs land on the third movie before the countdown ends; only one new
        // playback thread appears, for trailer_203.
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
        pass(2500)
        assertEquals(base + "media/trailer_203.mp4", movies.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(before + 1, players())
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // With a movie opened on top, the countdown starts no trailer: the backdrop stays and the
        // container is gone.
        play("Le Grand Rire")
        pass(2500)
        assertEquals(View.GONE, movies.binding.containerExoPlayer.visibility)
        assertEquals(View.VISIBLE, movies.binding.ivHomeBackdrop.visibility)
    }

    private fun play(title: String): ExoPlayerMoviesXCloudFragment {
        click(grid, title)
        return top()
    }
}

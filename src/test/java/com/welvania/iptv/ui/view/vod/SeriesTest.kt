/*
 * Opens the series screen in place of the start screen and follows it through the grid and
 * trailer, the language, year and search pickers, the slide screen of series, seasons and
 * episodes, and the episode player with subtitles and saved progress. Pickers are found with
 * top(); picking a row leads to the slide screen, whose three lists slide() and lists() read after
 * checking the navigation destination. Filters chain: a language narrows the series, a year
 * narrows them again, and a year chosen on an opened series replaces it with that year's series.
 */
package com.welvania.iptv.ui.view.vod

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import com.rediflixlive.R
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.language.SeriesLanguageFragment
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.search.SeriesSearchFragment
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.year.SeriesYearFragment
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment
import com.welvania.iptv.ui.view.vod.series.slide.SeriesSlideFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The series screen (menu -> series): grid, trailer, the pickers, the seasons and episodes, the episode player. */
class SeriesTest : VodScreenTest() {
    private lateinit var series: LeanbackSeriesFragment

    @Before
    fun openSeries() {
        open(R.id.seriesFragment)
        series = top()
    }

    /**
     * The grid is the first child of seriesGridContainer; the cast fails if anything else sits
     * there.
     */
    private val grid get() = (series.requireView().findViewById<ViewGroup>(R.id.seriesGridContainer)).getChildAt(0) as GridView

    /**
     * Fails the test unless navigation sits on seriesSlideTransition, so a picker left open shows
     * up here rather than as wrong rows.
     */
    private fun slide(): SeriesSlideFragment = top<SeriesSlideFragment>().also { assertEquals(R.id.seriesSlideTransition, nav.currentDestination!!.id) }

    /**
     * Gives the rows of the series, season and episode lists in that order: index 0 is series, 2
     * is episodes.
     */
    private fun SeriesSlideFragment.lists() = listOf(R.id.slideSeriesList, R.id.slideSeasonList, R.id.slideEpisodeList).map { rows(requireView().findViewById(it)) }

    @Test
    fun gridShowsTheSeriesAndTheSelectionsTrailer() {
        assertEquals(listOf("Harbour Street", "Die Werkstatt", "Robot Friends"), rows(grid))
        assertEquals("Harbour Street", series.binding.seriesSelectedTitle.text.toString())
        pass(2500)
        assertEquals(View.GONE, series.binding.ivHomeBackdrop.visibility)
        assertEquals(base + "media/trailer_301.mp4", series.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun quickSelectionsStartOneTrailer() {
        val before = players()
        // Two quick RIGHTs reach the third series before the countdown ends; one new playback
        // thread appears, for trailer_303.
        press(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, android.view.KeyEvent.KEYCODE_DPAD_RIGHT)
        pass(2500)
        assertEquals(base + "media/trailer_303.mp4", series.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(before + 1, players())
    }

    @Test
    fun aLanguageThenAYearLeadToTheSeriesSeasonsAndEpisodes() {
        series.binding.seriesLanguageButton.performClick()
        pass(1000)
        val picker = top<SeriesLanguageFragment>()
        click(picker.binding.languageListView, "English")
        // English keeps two series; the seasons and episodes shown are those of the first, Harbour
        // Street.
        assertEquals(listOf(listOf("Harbour Street", "Robot Friends"), listOf("Season 1", "Season 2"),
            listOf("Episode 1: Arrival", "Episode 2: The Storm", "Episode 3: Low Tide")), slide().lists())
        slide().requireView().findViewById<View>(R.id.slideYearButton).performClick()
        pass(1000)
        val years = top<SeriesYearFragment>()
        // All comes first, then the years newest first; picking 2022 leaves Robot Friends and its
        // two episodes.
        assertEquals(listOf("All", "2022", "2020", "2019"), rows(years.binding.yearListView))
        click(years.binding.yearListView, "2022")
        assertEquals(listOf("Robot Friends"), slide().lists()[0])
        assertEquals(listOf("Episode 1: Hello World", "Episode 2: Rainy Day"), slide().lists()[2])
    }

    @Test
    fun aYearWithNoSeriesLeavesNoSeasonsOrEpisodes() {
        language("Deutsch")
        assertEquals(listOf("Die Werkstatt"), slide().lists()[0])
        year("2022")
        // Deutsch then 2022 matches no series, so all three lists are empty and the title is
        // blank.
        assertEquals(listOf(emptyList<String>(), emptyList(), emptyList()), slide().lists())
        assertEquals("", slide().requireView().findViewById<android.widget.TextView>(R.id.slideTitle).text.toString())
    }

    @Test
    fun aYearOnTheSeasonsOfAnOpenedSeriesShowsThatYearsSeries() {
        click(grid, "Harbour Street")
        assertEquals(listOf("Harbour Street"), slide().lists()[0])
        // A year picked on an opened series swaps it for that year's series rather than keeping
        // Harbour Street.
        year("2022")
        assertEquals(listOf("Robot Friends"), slide().lists()[0])
    }

    @Test
    fun aSeriesOpenedAfterALanguagePickShowsThatSeries() {
        language("Deutsch")
        assertEquals(listOf("Die Werkstatt"), slide().lists()[0])
        // Back leaves the slide screen; opening Harbour Street from the grid must show it and its
        // own seasons, not the earlier Deutsch filter.
        back()
        pass(1000)
        click(grid, "Harbour Street")
        assertEquals(listOf(listOf("Harbour Street"), listOf("Season 1", "Season 2"),
            listOf("Episode 1: Arrival", "Episode 2: The Storm", "Episode 3: Low Tide")), slide().lists())
    }

    private fun language(language: String) {
        series.binding.seriesLanguageButton.performClick()
        pass(1000)
        click(top<SeriesLanguageFragment>().binding.languageListView, language)
    }

    /**
     * Needs the slide screen on top, since slide() checks the destination before the year button
     * is clicked.
     */
    private fun year(year: String) {
        slide().requireView().findViewById<View>(R.id.slideYearButton).performClick()
        pass(1000)
        click(top<SeriesYearFragment>().binding.yearListView, year)
    }

    @Test
    fun aSearchLeadsToTheFoundSeries() {
        series.binding.seriesSearchButton.performClick()
        pass(500)
        val search = top<SeriesSearchFragment>()
        // The lowercase query "werk" finds "Die Werkstatt", so the match ignores case; 1.5 s lets
        // the search answer.
        search.binding.searchSeriesText.append("werk")
        pass(1500)
        assertEquals(listOf("Die Werkstatt"), rows(search.binding.searchResultList))
        click(search.binding.searchResultList, "Die Werkstatt")
        assertEquals(listOf(listOf("Die Werkstatt"), listOf("Season 1"),
            listOf("Episode 1: Der erste Tag", "Episode 2: Platter Reifen", "Episode 3: Rennrad")), slide().lists())
    }

    @Test
    fun anEpisodePlaysWithASubtitleAndResumesWhereItWasLeft() {
        click(grid, "Harbour Street")
        val episodes = slide().requireView().findViewById<android.widget.ListView>(R.id.slideEpisodeList)
        click(episodes, "Episode 2: The Storm")
        val player = top<ExoPlayerSeriesXCloudFragment>()
        assertEquals("Harbour Street", player.contentName.text.toString())
        assertEquals(base + "media/30112.mp4", player.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
        player.playerSubtitleButton.performClick()
        pass(500)
        // Subtitle rows are named by their file, with OFF first.
        assertEquals(listOf("OFF", "30112_en.srt", "30112_de.srt"), rows(player.subtitleListView))
        click(player.subtitleListView, "30112_de.srt")
        assertEquals(base + "media/30112_de.srt", player.exoPlayer.currentMediaItem!!.playbackProperties!!.subtitles.single().uri.toString())
        playing(player.exoPlayer, 4000)
        back()
        val saved = runBlocking { player.seriesVM.seriesLocalRepository.seriesDao.getProgress(301).first() }!!
        // Progress for series 301 keeps zero-based indexes, Season 1 as 0 and Episode 2 as 1; the
        // position window allows for the playing and back steps.
        assertEquals(listOf(0, 1), listOf(saved.seasonId, saved.episodeId))
        assertTrue(saved.position in 4000..7000)
        click(episodes, "Episode 2: The Storm")
        assertTrue(top<ExoPlayerSeriesXCloudFragment>().exoPlayer.currentPosition >= saved.position)
    }

    @Test
    fun anEpisodeChosenInThePlayerPlaysWithItsOwnSubtitles() {
        click(grid, "Harbour Street")
        click(slide().requireView().findViewById(R.id.slideEpisodeList), "Episode 2: The Storm")
        val player = top<ExoPlayerSeriesXCloudFragment>()
        player.playerSubtitleButton.performClick()
        pass(500)
        click(player.subtitleListView, "30112_de.srt")
        // Switching to Arrival in the player plays 30111, resets the subtitle to one entry with an
        // empty uri, and reloads the list with that episode's files.
        click(player.episodeListView, "Arrival")
        assertEquals(base + "media/30111.mp4", player.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals("", player.exoPlayer.currentMediaItem!!.playbackProperties!!.subtitles.single().uri.toString())
        assertEquals(listOf("OFF", "30111_en.srt", "30111_de.srt"), rows(player.subtitleListView))
    }
}

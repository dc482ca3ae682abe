/*
 * Opens each my-films dialog as a navigation destination, then checks what the pick saves to the
 * preferences, what it sets on the shared movie view model and where navigation goes.
 */
package com.welvania.iptv.ui.view.kids

import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import androidx.core.os.bundleOf
import app.data.prefs.AppPreferences
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.Languages
import com.welvania.iptv.ui.view.myfilmsvod.language.VodLanguage4MyFilmsFragment
import ui.myfilms.vod.year.listeners.VodYear4MyListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The my-films dialogs: year, language, series search and info. */
class MyFilmsTest : ScreenTest() {
    private val prefs get() = AppPreferences.getPreferences(activity)
    private fun picker() = fragment.requireView().findViewById<GridView>(R.id.pickerGrid)

    @Test
    fun pickingAMovieYearSavesItAndTellsTheMovies() {
        open(R.id.vodYear4MyListFragment, bundleOf("isVod" to true))
        // Row positions count from "All" at 0, so "2021" is at position 2.
        assertEquals(listOf("All", "2022", "2021", "2020", "2019", "2018"), rows(picker()))
        val dialog = fragment as VodYear4MyListFragment
        // The view model is read before the pick, because the dialog closes afterwards.
        val vodVm = dialog.vodViewModel.value
        pick(picker(), "2021")
        // The year is saved as a JSON object and its position as the string "2".
        assertEquals("{\"year\":\"2021\"}", prefs.getString("lastVodYear", null))
        assertEquals("2", prefs.getString("lastVodYearPosition", null))
        assertFalse(dialog.isAdded)
        assertEquals(true, vodVm.yearChanged.value)
    }

    @Test
    fun pickingAMovieLanguageSavesItResetsTheYearAndTellsTheMovies() {
        // The first entry is the "All" choice, so "Deutsch" is at position 1.
        val languages = arrayListOf(Languages("-21", "All", "-21", "-21"), Languages("2", "Deutsch", "de", "2"))
        open(R.id.vodLanguage4MyFilmsFragment, bundleOf("langList" to languages, "IsLanguage" to "MOVIE"))
        val vodVm = (fragment as VodLanguage4MyFilmsFragment).vodViewModel.value
        pick(picker(), "Deutsch")
        assertEquals("1", prefs.getString("lastVodLanguagePosition", null))
        // The stored language is JSON and is decoded back to check the name.
        assertEquals("Deutsch", AppPreferences.json.decodeFromString(Languages.serializer(), prefs.getString("lastVodLanguage", null)!!).name)
        // Choosing a language resets the saved year position to 0.
        assertEquals("0", prefs.getString("lastVodYearPosition", null))
        assertEquals(true, vodVm.vodLanguageSelected.value)
    }

    @Test
    fun searchingASeriesOpensItsInfo() {
        open(R.id.seriesSearch4MyFilmsFragment)
        // The search runs on the text change alone; no wait comes before the results are read.
        fragment.requireView().findViewById<EditText>(R.id.searchSeriesText).setText("robot")
        val results = fragment.requireView().findViewById<ListView>(R.id.searchResultList)
        assertEquals(listOf("Robot Friends"), rows(results))
        pick(results, "Robot Friends")
        assertEquals(R.id.myFilmsSeriesInfoFragment, nav.currentDestination!!.id)
        val shown = texts(fragment.requireView())
        // The info screen's texts must include the title, the count, the description and the
        // season row.
        assertEquals(true, shown.containsAll(listOf("Robot Friends", "2", "Two robots learn about the world.", "Season 1")))
    }
}

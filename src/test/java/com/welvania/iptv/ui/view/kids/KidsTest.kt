/*
 * Opens the kids destination after start-up and reads the rows of its genre list, its grid and its
 * language picker. Favourites come from a row written straight into the database, and the
 * continue-to-watch history is read back through the films repository.
 */
package com.welvania.iptv.ui.view.kids

import android.view.View
import androidx.room.CoroutinesRoom
import app.data.db.dao.VodDaoImpl
import app.data.db.dao.VodFavInsertCallable
import app.data.db.vod.VodFav
import com.rediflixlive.R
import harness.RunHarness
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The kids screen: genres, grid, favourites, language filter, play. */
class KidsTest : ScreenTest() {
    /**
     * The destination on top is the last fragment in the nav host.
     */
    private val kids get() = fragment as KidsFragment
    private val grid get() = rows(kids.kidsBinding.kidsGridView)

    private fun openKids() = open(R.id.kidsFragment)

    @Test
    fun opensWithTheFixedGenresFirstAndAllKidsTitles() {
        openKids()
        // Three fixed entries come before the catalogue's genres.
        assertEquals(listOf("ALL", "FAVOURITES", "CONTINUE TO WATCH", "Kids", "Drama", "Comedy", "Action"), rows(kids.kidsBinding.vodGenres))
        assertEquals(listOf("Paper Planes", "Minik Kaplumbağa", "Robot Friends"), grid)
    }

    @Test
    fun changingTheGenreFiltersTheGrid() {
        openKids()
        pick(kids.kidsBinding.vodGenres, "Drama")
        assertEquals(View.VISIBLE, kids.kidsBinding.textView.visibility)
        pick(kids.kidsBinding.vodGenres, "Kids")
        assertEquals(3, grid.size)
    }

    @Test
    fun favouritesShowTheSavedFavouriteFilms() {
        val dao = repositories.vodRepository().dao as VodDaoImpl
        // Favourite 206 is written before the screen opens, so the FAVOURITES genre can list it.
        runBlocking { CoroutinesRoom.execute(dao.database, true, VodFavInsertCallable(dao, VodFav(null, 206))) }
        openKids()
        pick(kids.kidsBinding.vodGenres, "FAVOURITES")
        assertEquals(listOf("Minik Kaplumbağa"), grid)
    }

    @Test
    fun languageFilterOffersTheFilmsLanguagesAndTheGridFollows() {
        openKids()
        // This key press brings up the picker grid that is read below.
        RunHarness.press(activity, 184)
        waitFor(1000)
        val picker = fragment.requireView().findViewById<android.widget.GridView>(R.id.pickerGrid)
        assertEquals(listOf("All", "English", "Türkçe"), rows(picker))
        pick(picker, "Türkçe")
        // After a choice the picker closes and the kids screen is on top again.
        assertEquals(R.id.kidsFragment, nav.currentDestination!!.id)
        assertEquals(listOf("Minik Kaplumbağa"), grid)
    }

    @Test
    fun playingAFilmKeepsItForContinueToWatch() {
        openKids()
        pick(kids.kidsBinding.kidsGridView, "Paper Planes")
        // Playing "Paper Planes" stores its id, 202, under KIDS_HISTORY.
        assertEquals(listOf(202), runBlocking { repositories.myFilmsRepository().getSavedIds(KIDS_HISTORY) })
    }
}

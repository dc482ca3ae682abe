/*
 * Fills the list's sources before opening it: an account favourite through the repository, or a
 * local favourite and a watch-progress row in the database. The tests then check the rows, BACK to
 * the menu and that Clear list empties both tables.
 */
package com.welvania.iptv.ui.view.kids

import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.data.db.dao.VodDaoImpl
import app.data.db.dao.VodFavInsertCallable
import app.data.db.vod.VodFav
import androidx.room.CoroutinesRoom
import app.data.db.vod.VodProgress
import com.rediflixlive.R
import harness.RunHarness
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** My list: the favourite and the watched movies, Clear list; BACK to the menu. */
class MyListTest : ScreenTest() {
    @Test
    fun showsTheAccountsFavouriteMoviesAndBackLeadsToTheMenu() {
        // toList runs the add to completion before the screen opens.
        runBlocking { repositories.xCloudTvRepository().addFavourite4Iptv("203").toList() }
        open(R.id.myListFragment)
        assertEquals(listOf("Der lange Weg"), rows(fragment.requireView().findViewById<ListView>(R.id.pageList)))
        RunHarness.press(activity, android.view.KeyEvent.KEYCODE_BACK)
        assertEquals(R.id.menuFragment, nav.currentDestination!!.id)
    }

    @Test
    fun showsThisDevicesFavouritesAndWatchedMoviesUntilCleared() {
        val dao = repositories.vodRepository().dao as VodDaoImpl
        runBlocking {
            // The local favourite 204 and the progress for 205 are written before the screen
            // opens.
            CoroutinesRoom.execute(dao.database, true, VodFavInsertCallable(dao, VodFav(null, 204)))
            dao.insertWatchHistory(VodProgress(null, 205, 5000, 12000))
        }
        open(R.id.myListFragment)
        val list = fragment.requireView().findViewById<ListView>(R.id.pageList)
        // Favourites come first, then the header, then the watched movies.
        assertEquals(listOf("Le Grand Rire", "Continue watching", "Night Run"), rows(list))
        fragment.requireView().findViewById<Button>(R.id.pageButton).performClick()
        // The clearing runs in a coroutine and the redraw comes through the observers, so time
        // must pass first.
        waitFor(1000)
        assertEquals(emptyList<String>(), rows(list))
        assertEquals("No favourite movies yet", fragment.requireView().findViewById<TextView>(R.id.pageText).text.toString())
        // Both the favourites and the watched ids must be empty in the database.
        assertEquals(emptyList<Long>(), runBlocking { dao.favVodIds().first() + dao.watchedVodIds().first() })
    }
}

package com.welvania.iptv.ui.view.kids

import android.widget.ListView
import com.rediflixlive.R
import harness.RunHarness
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** My list: the account's favourite movies; BACK to the menu. */
class MyListTest : ScreenTest() {
    @Test
    fun showsTheAccountsFavouriteMoviesAndBackLeadsToTheMenu() {
        runBlocking { repositories.xCloudTvRepository().addFavourite4Iptv("203").toList() }
        open(R.id.myListFragment)
        assertEquals(listOf("Der lange Weg"), rows(fragment.requireView().findViewById<ListView>(R.id.pageList)))
        RunHarness.press(activity, android.view.KeyEvent.KEYCODE_BACK)
        assertEquals(R.id.menuFragment, nav.currentDestination!!.id)
    }
}

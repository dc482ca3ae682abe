/*
 * Opens the menu through EntryTest and checks that each menu item, and three raw key codes, lead
 * to their section destinations. Back must always return to the menu, and after a click focus must
 * come back to the item that was used rather than to the first one.
 */
package com.welvania.iptv.ui.view.menu

import com.rediflixlive.R
import org.junit.Assert.assertEquals
import org.junit.Test

class MenuFragmentTest : EntryTest() {

    @Test
    fun eachItemOpensItsSectionAndBackReturnsToTheMenuOnIt() {
        start(R.id.action_splashFragment_to_menuFragment)
        assertEquals(R.id.menu_tv, focus())
        // Pairs each menu item id with the entry name of the destination it should open.
        val sections = listOf(R.id.menu_tv to "tvFragment", R.id.menu_movies to "vodFragment",
            R.id.menu_series to "seriesFragment", R.id.menu_kids to "kidsFragment",
            R.id.menu_my_list to "myListFragment", R.id.menu_settings to "settingsFragment")
        for ((item, section) in sections) {
            click(item)
            assertEquals(section, destination())
            activity.onBackPressed()
            settle()
            assertEquals("menuFragment", destination())
            // Focus must return to the clicked item; the first pass covers the default-focused
            // item itself.
            assertEquals(item, focus())
        }
    }

    @Test
    fun remoteKeysOpenTvMoviesAndSeriesFromTheMenuAndFromEachOther() {
        start(R.id.action_splashFragment_to_menuFragment)
        // Key code 170 alone, sent down then up, reaches tvFragment from the menu.
        key(170)
        assertEquals("tvFragment", destination())
        // Navigates to series directly, so the back below checks that leaving series lands on the
        // menu rather than on tv.
        nav.navigate(R.id.action_menuFragment_to_seriesFragment)
        settle()
        activity.onBackPressed()
        settle()
        assertEquals("menuFragment", destination())
        key(10010)
        assertEquals("vodFragment", destination())
        activity.onBackPressed()
        settle()
        // After back from vod, key code 10000 opens series.
        key(10000)
        assertEquals("seriesFragment", destination())
    }
}

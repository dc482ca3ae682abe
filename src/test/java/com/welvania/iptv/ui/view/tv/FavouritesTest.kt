/*
 * Checks the favourite button on the info bar and the favourites table behind it. Adding a
 * favourite flips the button, removing it flips it back, and both are read back from liveItemDao.
 * Choosing the favourites genre with an expired account shows a notice and leaves playback
 * unchanged. A favourite stored without its guide can still be played from that genre after the
 * screen is reopened.
 */
package com.welvania.iptv.ui.view.tv

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class FavouritesTest : TvScreenTest() {
    @Test
    fun addedFavouriteIsStoredAndTheFavouritesGenreStaysClosedWithAnExpiredAccount() {
        openTv()
        // Captured before the click, so the stored row can be matched to the channel that was
        // playing.
        val playing = tv.tvVM.selectedChannel.value!!
        assertTrue(visible(tv.binding.infoBarChannel.ibFav))
        tv.binding.infoBarChannel.ibFav.performClick()
        settle()
        assertTrue(visible(tv.binding.infoBarChannel.ibUnfav) && !visible(tv.binding.infoBarChannel.ibFav))
        // runBlocking calls the DAO from the test thread and returns rows whose favourite flag is
        // 1.
        val stored = runBlocking { tv.tvVM.localRepository.liveItemDao.getByFavorite(1) }
        assertEquals(listOf(playing.contentId), stored.map { it.contentId })
        // the stand-in's account is expired: the favourites genre shows the notice and plays nothing
        val played = playing()
        // The favourites genre is the adapter item with id -20; first throws if no such item
        // exists.
        val favourites = (0 until tv.tvGenreAdapter.count).first { tv.tvGenreAdapter.getItem(it).id == -20 }
        tv.binding.channelMenuLayout.tvGenreList.performItemClick(null, favourites, favourites.toLong())
        settle()
        // The toast ends with " deactive", and the player's URI is the same one captured above.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(" deactive"))
        assertEquals(played, playing())
    }

    @Test
    fun removedFavouriteLeavesTheTableAndTheButtonFlipsBack() {
        openTv()
        tv.binding.infoBarChannel.ibFav.performClick()
        settle()
        tv.binding.infoBarChannel.ibUnfav.performClick()
        settle()
        assertTrue(visible(tv.binding.infoBarChannel.ibFav) && !visible(tv.binding.infoBarChannel.ibUnfav))
        assertEquals(false, tv.tvVM.selectedChannel.value!!.isFav)
        assertTrue(runBlocking { tv.tvVM.localRepository.liveItemDao.getByFavorite(1) }.isEmpty())
    }

    @Test
    fun favouriteStoredWithoutItsGuideIsChosenFromTheFavouritesGenre() {
        openTv()
        // stored before its guide came; the table keeps no EPG address
        runBlocking { tv.tvVM.localRepository.liveItemDao.insert(tv.tvChannelAdapter.getItem(1).copy(tv = null, isFav = true)) }
        reopenTv()
        pickGenre("Favourites")
        channelList.performItemClick(null, 0, 0)
        settle()
        assertEquals("Sky Sports", tv.tvVM.selectedChannel.value!!.title)
    }
}

package com.welvania.iptv.ui.view.tv

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OpenTvTest : TvScreenTest() {
    @Test
    fun opensWithListsFromTheServerAndPlaysTheSavedChannel() {
        openTv()
        // languages and countries of the index, ALL first among them
        val languages = (0 until tv.tvLanguageAdapter.count).map { tv.tvLanguageAdapter.getItem(it).name }
        assertTrue(languages.toString(), languages.containsAll(listOf("ALL", "English", "Germany")))
        val genres = (0 until tv.tvGenreAdapter.count).map { tv.tvGenreAdapter.getItem(it).name }
        assertEquals(listOf("ALL", "Favourites"), genres.take(2))
        assertTrue(genres.toString(), genres.contains("News"))
        assertTrue(channelTitles().size > 3)
        // the saved channel (the first) plays at the default quality, and the info bar names it
        assertEquals(channelTitles()[0], tv.binding.infoBarChannel.infoChannelName.text.toString())
        assertTrue(playing(), playing().contains("media/101_FHD.mp4"))
    }
}

package com.welvania.iptv.repository

import app.data.db.DatabaseModule
import com.welvania.iptv.database.entity.myfilms.WatchHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MyFilmsRepositoryTest : StandInTest() {
    private val repository get() = repositories.myFilmsRepository()

    @Test
    fun moviesAndSeriesOfACategory() {
        val movies = data(repository.getAllMovies("0", "0", "1")).results
        assertEquals(listOf("Paper Planes", "Minik Kaplumbağa"), movies.map { it.name })
        val series = data(repository.getSeriesList("0", "0", "1")).results.single()
        assertEquals(303, series.id)
        assertEquals(2, series.seasonCount)
        assertEquals(6, data(repository.getAllMovies("0", "0", "0")).results.size)
    }

    @Test
    fun streamIndexAndSubtitles() {
        assertEquals(base + "media/2204.mp4", data(repository.getContentStream("0", "2204")).url)
        val index = data(repository.getIndexList("0")).index
        assertEquals(listOf("1", "2", "3", "4"), index.languages.map { it.id })
        assertEquals("Kids", index.genres.first().name)
        assertEquals(listOf("en", "fr", "tr"), data(repository.getSubtitles("0", "0", "2205")).subtitles.map { it.language })
    }

    @Test
    fun unknownStreamIsAnError() {
        refused(repository.getContentStream("0", "9999"), 404)
    }

    @Test
    fun savedIdsAreTheProfilesWatchHistory() = runBlocking {
        // nothing in the app writes watch_history yet: the rows go in through a second handle on the file
        val db = DatabaseModule.provideDatabase(app)
        db.watchHistoryDao().insert(WatchHistory(null, 21, 2204, 2204, 1, null, null, 1000, 10))
        db.watchHistoryDao().insert(WatchHistory(null, 21, 2205, 2205, 1, null, null, 2000, 20))
        db.watchHistoryDao().insert(WatchHistory(null, 7, 2206, 2206, 1, null, null, 3000, 30))
        db.close()
        assertEquals(listOf(2204, 2205), repository.getSavedIds(21))
    }
}

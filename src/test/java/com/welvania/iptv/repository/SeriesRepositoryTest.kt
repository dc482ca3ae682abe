package com.welvania.iptv.repository

import app.data.db.series.SeriesFav
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.HttpException

class SeriesRepositoryTest : StandInTest() {
    private val repository get() = repositories.seriesRepository()

    @Test
    fun searchFindsSeriesByName() {
        val found = runBlocking { repository.searchSeries(mapOf("query" to "robot", "category" to "All")).single() }
        assertEquals(listOf("303"), found.map { it.id })
    }

    @Test
    fun subtitlesOfAnEpisodeForTheSignedInAccount() {
        data(repositories.deviceRepository().getRAuth())
        assertEquals(listOf(base + "media/30312_en.srt", base + "media/30312_fr.srt"),
            runBlocking { repository.getSubtitles(3, "303", "30312").single() })
        assertThrows(HttpException::class.java) { runBlocking { repository.getSubtitles(3, "303", "30399").single() } }
    }

    @Test
    fun favouriteSeriesAreListedAndDeleted() = runBlocking {
        repositories.localRepository().seriesDao.insertFav(SeriesFav(null, 303))
        repositories.localRepository().seriesDao.insertFav(SeriesFav(null, 304))
        assertEquals(listOf(303L, 304L), repository.getAllSeries())
        assertEquals(listOf(303L, 304L), repository.getFavSeriesIds().first())
        repository.deleteSeriesFavourites()
        assertEquals(emptyList<Long>(), repository.getAllSeries())
    }
}

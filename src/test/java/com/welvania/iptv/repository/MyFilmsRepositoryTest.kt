package com.welvania.iptv.repository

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
}

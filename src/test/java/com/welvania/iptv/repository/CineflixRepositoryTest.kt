package com.welvania.iptv.repository

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CineflixRepositoryTest : StandInTest() {
    private val repository get() = repositories.cineflixRepository()

    @Test
    fun languagesGenresAndYears() {
        assertEquals(listOf("English", "Deutsch", "Français", "Türkçe"), data(repository.getLanguages()).map { it.name })
        assertEquals(listOf("Kids", "Drama", "Comedy", "Action"), data(repository.getGenres()).map { it.name })
        assertEquals(listOf("2022", "2021", "2020", "2019", "2018"), data(repository.getCineflixMovieYears()).map { it.year })
        assertEquals(listOf("2022", "2020", "2019"), data(repository.getCineflixSeriesYears()).map { it.year })
    }

    @Test
    fun moviesAndSeriesFilteredAndTheirDetails() {
        val dramas = data(repository.movies(mapOf("genre" to "2", "year" to "All", "page" to "1")))
        assertEquals(listOf("The Lighthouse Keeper", "Der lange Weg"), dramas.data.map { it.title })
        assertEquals(1, dramas.totalPages)
        assertEquals("Night Run", data(repository.getCineflixMovieDetail("205")).title)
        val english = runBlocking { repository.getSeries(mapOf("language" to "1", "category" to "All")).single() }
        assertEquals(listOf("Harbour Street", "Robot Friends"), english.map { it.name })
        val series = runBlocking { repository.getCineflixSeriesDetail("302").single() }
        assertEquals(1, series.seasonNumber)
        assertEquals("2019 | Comedy", series.detail)
    }

    @Test
    fun unknownMovieIsAnError() {
        refused(repository.getCineflixMovieDetail("999"), 404)
    }
}

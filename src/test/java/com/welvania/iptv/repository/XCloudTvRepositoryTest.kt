package com.welvania.iptv.repository

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The xcloud calls, for the account the device sign-in gives (smith, profile 11). */
class XCloudTvRepositoryTest : StandInTest() {
    private val repository get() = repositories.xCloudTvRepository()

    @Before
    fun signIn() {
        data(repositories.deviceRepository().getRAuth())
    }

    @Test
    fun contentIndex() {
        val index = data(repository.fetchContentIndex()).index!!
        assertEquals(1, index.info!!.id)
        assertEquals(listOf("en", "de", "fr", "tr"), index.languages!!.map { it.code })
        assertEquals(11, index.groups!!.lives.size)
    }

    @Test
    fun vodAndSeriesDetails() {
        val movie = data(repository.getVodDetails(203)).detail!!
        assertEquals("Der lange Weg", movie.name)
        assertEquals(2203, movie.streamId)
        val series = data(repository.getSeriesDetails(301))
        assertEquals("Harbour Street", series.p!!.q)
        assertEquals(listOf("30111", "30112", "30113", "30121", "30122"), series.q.map { it.p })
        assertEquals("The Regatta", series.q.last().q)
    }

    @Test
    fun seriesListOfACategory() {
        assertEquals(3, data(repository.getSeriesListLocal(0, 0)).series.size)
        assertEquals(listOf("Robot Friends"), data(repository.getSeriesListLocal(1, 0)).series.map { it.name })
    }

    @Test
    fun subtitlesOfAStream() {
        val subtitles = data(repository.fetchSubtitles(2, 201, 2201)).subtitles
        assertEquals(listOf("en", "de"), subtitles.map { it.name })
        assertEquals(base + "media/2201_de.srt", subtitles[1].url)
    }

    @Test
    fun favouritesOfTheAccountAndOfItsProfile() {
        data(repository.addFavourite4Iptv("2201"))
        data(repository.addFavourite4Iptv("101"))
        data(repository.delFavourite4Iptv("2201"))
        assertEquals(listOf("101"), data(repository.getFavourite4Iptv()))
        data(repository.setFavourite("30111"))
        data(repository.setFavourite("2205"))
        data(repository.delFavourite("30111"))
        assertEquals(listOf("2205"), data(repository.getFavourite()))
    }

    @Test
    fun unknownMovieIsAnError() {
        refused(repository.getVodDetails(999), 404)
    }
}

package com.welvania.iptv.repository

import app.data.db.dao.VodDaoImpl
import app.data.db.vod.VodFav
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VodRepositoryTest : StandInTest() {
    private val repository get() = repositories.vodRepository()

    @Test
    fun favouriteMovieIds() = runBlocking {
        // the movie grid casts dao to the implementation to clear the tables
        assertTrue(repository.dao is VodDaoImpl)
        repository.dao.insertFav(VodFav(null, 2204))
        repository.dao.insertFav(VodFav(null, 2205))
        repository.dao.deleteFav(2204)
        assertEquals(listOf(2205L), repository.favVodIds().first())
    }
}

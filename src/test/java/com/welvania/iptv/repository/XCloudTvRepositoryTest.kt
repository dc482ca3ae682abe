/*
 * Signs in before each test and checks the account's two separate favourites lists, plus a 404 for
 * an unknown movie.
 */
package com.welvania.iptv.repository

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The xcloud calls, for the account the device sign-in gives (smith, profile 11). */
class XCloudTvRepositoryTest : StandInTest() {
    private val repository get() = repositories.xCloudTvRepository()

    @Before
    fun signIn() {
        // Each test signs in first; data fails the test unless the sign-in succeeds.
        data(repositories.deviceRepository().getRAuth())
    }

    @Test
    fun favouritesOfTheAccountAndOfItsProfile() {
        data(repository.addFavourite4Iptv("2201"))
        data(repository.addFavourite4Iptv("101"))
        data(repository.delFavourite4Iptv("2201"))
        // Adding 2201 and 101 and then deleting 2201 leaves only 101.
        assertEquals(listOf("101"), data(repository.getFavourite4Iptv()))
        data(repository.setFavourite("30111"))
        data(repository.setFavourite("2205"))
        data(repository.delFavourite("30111"))
        assertEquals(listOf("2205"), data(repository.getFavourite()))
    }

    @Test
    fun unknownMovieIsAnError() {
        // refused checks both the ERROR status and the HTTP code.
        refused(repository.getVodDetails(999), 404)
    }
}

/*
 * Checks that the content index is turned into its local form (genres, languages, countries,
 * groups, home video) and that a failure without a message still ends in ERROR.
 */
package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import com.welvania.iptv.data.Status
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test

class RedIptvRepositoryTest : StandInTest() {
    private val repository get() = repositories.redIptvRepository()

    @Test
    fun contentIndexIsConvertedToIndexLocal() {
        // data requires LOADING first and SUCCESS last.
        val index = data(repository.getContentIndex()).index!!
        assertEquals(listOf("News", "Sports", "Kids", "Movies", "Music"), index.genres!!.map { it.name })
        assertEquals(listOf(1, 2, 3, 4), index.languages!!.map { it.id })
        assertEquals(listOf("GB", "DE", "FR", "TR"), index.countries!!.map { it.code })
        // the language group Deutsch: sorted by its order 2, three channels
        val german = index.groups!!.lives.single { it.type == 1 && it.id == 2 }
        assertEquals(2, german.value)
        assertEquals(3, german.count)
        // Three groups of type 3.
        assertEquals(3, index.groups!!.lives.count { it.type == 3 })
        assertEquals(base + "media/home.mp4", index.home!!.link)
    }

    @Test
    fun aFailureWithoutAMessageIsStillAnErrorState() {
        // !! on a field the answer lacks throws an exception with no message
        val failed = flow<Resource<ContentList>> { emit(Resource.loading(null)); throw NullPointerException() }
        // The flow emits LOADING before it throws, as result requires; handleAllMoviesError must
        // then emit a final ERROR even though the exception has no message.
        assertEquals(Status.ERROR, result(failed.catch { handleAllMoviesError(it) }).status)
    }
}

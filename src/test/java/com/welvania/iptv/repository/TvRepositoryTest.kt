package com.welvania.iptv.repository

import app.data.db.series.SeriesFav
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TvRepositoryTest : StandInTest() {
    private val repository get() = repositories.tvRepository()

    @Test
    fun epgOfAChannelRunsWithoutGapsOverSeveralDays() {
        val programmes = data(repository.getEpg(base + "epg/104")).programmes
        val time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
        val starts = programmes.map { ZonedDateTime.parse(it.start, time) }
        val stops = programmes.map { ZonedDateTime.parse(it.stop, time) }
        assertEquals(listOf("Tagesschau", "Tatort", "Sportschau", "Wetter"), programmes.take(4).map { it.titles.single().value })
        assertEquals(starts.drop(1), stops.dropLast(1))
        assertTrue(starts.first().plusDays(3) < stops.last())
        val now = ZonedDateTime.now()
        assertEquals(1, programmes.indices.count { starts[it] <= now && now < stops[it] })
    }

    @Test
    fun playableUrlOfAChannelLink() {
        assertEquals(base + "media/102_HD.mp4?device=tv-livingroom", data(repository.getPlayableUrl(base + "live/102/HD")))
    }

    @Test
    fun epgOfAnUnknownChannelIsAnError() {
        refused(repository.getEpg(base + "epg/999"), 404)
    }

    @Test
    fun storedChannelsContentAndWatchedAreTheAppsOneDatabase() = runBlocking {
        val local = repositories.localRepository()
        local.liveItemDao.insert(LiveItem(contentId = "101", languageId = "1"))
        local.liveItemDao.insert(LiveItem(contentId = "102", languageId = "2"))
        assertEquals(listOf("101"), repository.liveDao.getAllByLanguage("1").first().map { it.contentId })
        repository.liveDao.deleteAllLiveItems()
        assertEquals(emptyList<LiveItem>(), repository.liveDao.getAllByLanguage("1").first())
        local.seriesDao.insertFav(SeriesFav(null, 303))
        repository.contentDao.deleteAll()
        assertEquals(emptyList<Long>(), local.getFavSeriesIds().first())
        local.liveItemWatchedDao.insert(LiveItemWatched(LiveItem(contentId = "101"), "101", 0))
        repository.dao.deleteAllWatched()
        assertEquals(emptyList<LiveItemWatched>(), local.getWatchedItems())
    }
}

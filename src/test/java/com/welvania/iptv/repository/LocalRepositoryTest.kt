package com.welvania.iptv.repository

import app.data.db.series.SeriesFav
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LocalRepositoryTest : StandInTest() {
    private val repository get() = repositories.localRepository()

    @Test
    fun watchedChannelsLatestFirstAndFavouriteSeries() = runBlocking {
        for (id in listOf("1", "2")) repository.liveItemWatchedDao.insert(LiveItemWatched(LiveItem(contentId = id), id, 0))
        assertEquals(listOf("2", "1"), repository.getWatchedItems().map { it.liveItem.contentId })
        repository.seriesDao.insertFav(SeriesFav(null, 303))
        assertEquals(listOf(303L), repository.getFavSeriesIds().first())
    }
}

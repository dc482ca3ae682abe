/*
 * Runs each DAO of the app's database under Robolectric and checks what comes back after inserts,
 * queries and deletes. The database is built the way the app's module builds it, once per test
 * instance, and is closed after every test. Favourites are inserted by running their insert
 * callables through CoroutinesRoom.execute in a transaction. Flow-returning queries are read with
 * first(), except for one live list that is collected while a row is added.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.data.db.dao.SeriesDaoImpl
import app.data.db.dao.SeriesFavInsertCallable
import app.data.db.dao.VodDaoImpl
import app.data.db.dao.VodFavInsertCallable
import app.data.db.series.SeriesFav
import app.data.db.series.SeriesProgress
import app.data.db.vod.VodFav
import app.data.db.vod.VodProgress
import com.welvania.iptv.api.models.contentlist.Epg
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemQuality
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.api.models.contentlist.Streams
import com.welvania.iptv.database.entity.myfilms.WatchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's database as its Hilt module builds it, through the DAOs the app's callers use. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * JUnit creates a new instance for every test method, so each test gets its own database
     * object.
     */
    private val db = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    /**
     * The title is derived from the id, and fav may be null, so the tests can compare true, false
     * and null favourites.
     */
    private fun channel(id: String, language: String, fav: Boolean?) =
        LiveItem(contentId = id, languageId = language, title = "Channel $id", isFav = fav)

    @Test
    fun liveChannelsAreStoredListedAndDeleted() = runBlocking {
        val dao = db.liveItemDao()
        // epg and streams are set here so that the later equality check covers their round trip
        // through storage.
        val stored = channel("1", "en", true).apply { epg = Epg("e1"); streams = Streams("http://s/1") }
        dao.insert(stored)
        dao.insert(channel("2", "en", null))
        dao.insert(channel("3", "de", false))
        // the list of a language is a Flow that emits again when live_item changes
        val emissions = Channel<List<LiveItem>>(Channel.UNLIMITED)
        // The Channel is unlimited, so the collector never suspends while sending.
        val job = launch(Dispatchers.IO) { dao.getAllByLanguage("en").collect { emissions.send(it) } }
        // Channel 3 is "de", so the first list holds only 1 and 2.
        assertEquals(listOf("1", "2"), emissions.receive().map { it.contentId })
        dao.insert(channel("4", "en", true))
        // Intermediate lists are skipped until one with the three "en" channels (1, 2, 4) arrives;
        // the test fails if that takes longer than 5 s.
        withTimeout(5000) { while (emissions.receive().size != 3) Unit }
        // runBlocking waits for its child coroutines, so the endless collection must be cancelled
        // here.
        job.cancel()
        // favourites: is_fav 1 only (null and false are not); epg and streams come back from their JSON
        val favourites = dao.getByFavorite(1)
        assertEquals(listOf("1", "4"), favourites.map { it.contentId })
        // uid is assigned by the database, so the generated uid is copied into the expected value
        // before the data-class comparison.
        assertEquals(stored.copy(uid = favourites[0].uid), favourites[0])
        // Channel 4 was inserted without an epg, so its epg comes back null.
        assertNull(favourites[1].epg)
        // The channel is deleted by the number 1, while contentId holds the string "1".
        dao.deleteByContentId(1)
        assertEquals(listOf("4"), dao.getByFavorite(1).map { it.contentId })
        dao.deleteAllLiveItems()
        assertEquals(emptyList<LiveItem>(), dao.getAllByLanguage("en").first())
    }

    @Test
    fun theQualityChosenPerChannelReplacesTheEarlierOne() = runBlocking {
        val dao = db.liveItemQualityDao()
        dao.insert(LiveItemQuality("10", "HD", 1))
        dao.insert(LiveItemQuality("11", "SD", 2))
        // A second row for "10" replaces the HD row, so the result has one row per channel;
        // comparing sets ignores the order.
        dao.insert(LiveItemQuality("10", "FHD", 0))
        assertEquals(setOf(LiveItemQuality("10", "FHD", 0), LiveItemQuality("11", "SD", 2)), dao.getAll().toSet())
    }

    @Test
    fun lastWatchedChannelsAreKeptLatestFirst() = runBlocking {
        val dao = db.liveItemWatchedDao()
        for (id in listOf("1", "2", "3")) dao.insert(LiveItemWatched(channel(id, "en", null), id, 5))
        val watched = dao.getAll()
        // The last insert comes first.
        assertEquals(listOf("3", "2", "1"), watched.map { it.liveItem.contentId })
        // The uid of the embedded channel is taken from the stored row, because the database
        // assigns it.
        assertEquals(LiveItemWatched(channel("3", "en", null).copy(uid = watched[0].liveItem.uid), "3", 5), watched[0])
        dao.deleteByContentId(2)
        assertEquals(listOf("3", "1"), dao.getAll().map { it.liveItem.contentId })
        dao.deleteAllWatched()
        assertEquals(emptyList<LiveItemWatched>(), dao.getAll())
    }

    @Test
    fun movieFavouritesAndProgress() = runBlocking {
        // The cast gives access to database, which the insert callable needs.
        val dao = db.vodDao() as VodDaoImpl
        // nothing in the app adds a favourite: the first commit's insert callable does
        CoroutinesRoom.execute(dao.database, true, VodFavInsertCallable(dao, VodFav(null, 7)))
        assertEquals(listOf(7L), dao.favVodIds().first())
        dao.insertWatchHistory(VodProgress(null, 7, 100, 1000))
        // insertWatchHistory returns the new row's uid, which the next assertion uses to check
        // that the later row (200) is the one returned.
        val uid = dao.insertWatchHistory(VodProgress(null, 7, 200, 1000))
        assertEquals(VodProgress(uid, 7, 200, 1000), dao.getLastProgress(7))
        // Deleting the watch history of 7 leaves its favourite in place.
        dao.deleteFromWatchHistory(7)
        assertNull(dao.getLastProgress(7))
        assertEquals(listOf(7L), dao.favVodIds().first())
    }

    @Test
    fun seriesFavouritesAndProgressAreKeptApart() = runBlocking {
        val dao = db.seriesDao() as SeriesDaoImpl
        CoroutinesRoom.execute(dao.database, true, SeriesFavInsertCallable(dao, SeriesFav(null, 4)))
        assertEquals(listOf(4L), dao.getFavSeriesIds().first())
        val uid = dao.insertWatchSeriesEpisode(SeriesProgress(null, 4, 1, 2, 300, 900))
        // getProgress is a Flow, and first() reads its current row.
        assertEquals(SeriesProgress(uid, 4, 1, 2, 300, 900), dao.getProgress(4).first())
        // clearing the favourites leaves the progress; deleteAll (the content's) clears both
        dao.deleteAllFav()
        assertEquals(emptyList<Long>(), dao.getFavSeriesIds().first())
        assertEquals(uid, dao.getProgress(4).first()!!.uid)
        // A new favourite is added so that deleteAll is seen clearing favourites as well as
        // progress.
        CoroutinesRoom.execute(dao.database, true, SeriesFavInsertCallable(dao, SeriesFav(null, 5)))
        dao.deleteAll()
        assertNull(dao.getProgress(4).first())
        assertEquals(emptyList<Long>(), dao.getFavSeriesIds().first())
    }

    @Test
    fun watchHistoryIsKeptPerProfile() = runBlocking {
        val dao = db.watchHistoryDao()
        // The second argument is the key that getAll, getContentIds and delete filter on. Profile
        // 2 also has content 5, so a deletion for profile 1 can be shown to leave it alone.
        dao.insert(WatchHistory(null, 1, 5, 50, 1, null, null, 1000, 10))
        dao.insert(WatchHistory(null, 1, 6, 60, 2, 1, 3, 2000, 20))
        dao.insert(WatchHistory(null, 2, 5, 50, 1, null, null, 3000, 30))
        val history = dao.getAll(1)
        // The first row returned for profile 1 is the first one inserted, including its generated
        // uid.
        assertEquals(listOf(WatchHistory(history[0].uid, 1, 5, 50, 1, null, null, 1000, 10)), history.take(1))
        assertEquals(listOf<Int?>(5, 6), dao.getContentIds(1))
        // Removes content 5 for profile 1 only, which the next two assertions check.
        dao.delete(1, 5)
        assertEquals(listOf<Int?>(6), dao.getContentIds(1))
        assertEquals(listOf<Int?>(5), dao.getContentIds(2))
    }
}

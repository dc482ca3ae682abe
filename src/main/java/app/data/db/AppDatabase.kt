package app.data.db

import app.data.db.dao.ContentDao
import app.data.db.dao.LiveItemDao
import app.data.db.dao.LiveItemQualityDao
import app.data.db.dao.SeriesDao
import app.data.db.dao.VodDao
import app.data.db.dao.WatchHistoryDao
import androidx.room.RoomDatabase
import com.welvania.iptv.data.db.dao.LiveItemWatchedDao

/**
 * The app's Room database: the tables live_item, live_item_quality, live_item_watched, series_fav,
 * series_watch_history, vod_fav, vod_watch_history and watch_history (version 1). No Room compiler
 * runs here: AppDatabase_Impl, which Room.databaseBuilder instantiates, is written by hand as the
 * compiler would write it, with the schema and the DAO implementations of app.data.db.dao.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun liveItemDao(): LiveItemDao

    abstract fun liveItemQualityDao(): LiveItemQualityDao

    abstract fun liveItemWatchedDao(): LiveItemWatchedDao

    abstract fun seriesDao(): SeriesDao

    /** The series DAO as ContentDao (the same instance as seriesDao()). */
    abstract fun contentDao(): ContentDao

    abstract fun vodDao(): VodDao

    abstract fun watchHistoryDao(): WatchHistoryDao

    companion object {
        const val NAME = "iptv_database"
    }
}

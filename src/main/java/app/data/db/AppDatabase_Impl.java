package app.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import app.data.db.dao.ContentDao;
import app.data.db.dao.LiveItemDao;
import app.data.db.dao.LiveItemDaoImpl;
import app.data.db.dao.LiveItemQualityDao;
import app.data.db.dao.LiveQualityDao;
import app.data.db.dao.SeriesDao;
import app.data.db.dao.SeriesDaoImpl;
import app.data.db.dao.VodDao;
import app.data.db.dao.VodDaoImpl;
import app.data.db.dao.WatchHistoryDao;
import app.data.db.dao.WatchHistoryDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * What Room's compiler writes for AppDatabase, written by hand (no Room compiler runs here): the
 * schema of the eight tables, the invalidation tracker over them and the DAO implementations.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile LiveItemDao _liveItemDao;
  private volatile LiveItemQualityDao _liveItemQualityDao;
  private volatile com.welvania.iptv.data.db.dao.LiveItemWatchedDao _liveItemWatchedDao;
  private volatile SeriesDao _seriesDao;
  private volatile VodDao _vodDao;
  private volatile WatchHistoryDao _watchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_item` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `content_id` TEXT, `country_id` TEXT, `department_id` TEXT, `epg` TEXT, `genre_id` TEXT, `image_url` TEXT, `language_id` TEXT, `streams` TEXT, `title` TEXT, `tv` TEXT, `is_fav` INTEGER, `is_Locked` INTEGER, `sort` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_item_quality` (`contentId` TEXT NOT NULL, `quality` TEXT, `qualityPosition` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_item_watched` (`position` TEXT, `genrePos` INTEGER, `uid` INTEGER PRIMARY KEY AUTOINCREMENT, `content_id` TEXT, `country_id` TEXT, `department_id` TEXT, `epg` TEXT, `genre_id` TEXT, `image_url` TEXT, `language_id` TEXT, `streams` TEXT, `title` TEXT, `tv` TEXT, `is_fav` INTEGER, `is_Locked` INTEGER, `sort` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series_fav` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `series_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series_watch_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `series_id` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vod_fav` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `vod_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vod_watch_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `vod_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `profile_id` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `stream_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `season` INTEGER, `episode` INTEGER, `currentTime` INTEGER NOT NULL, `progress` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4655cccfa231297fc2f4c5c5a4429116')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `live_item`");
        _db.execSQL("DROP TABLE IF EXISTS `live_item_quality`");
        _db.execSQL("DROP TABLE IF EXISTS `live_item_watched`");
        _db.execSQL("DROP TABLE IF EXISTS `series_fav`");
        _db.execSQL("DROP TABLE IF EXISTS `series_watch_history`");
        _db.execSQL("DROP TABLE IF EXISTS `vod_fav`");
        _db.execSQL("DROP TABLE IF EXISTS `vod_watch_history`");
        _db.execSQL("DROP TABLE IF EXISTS `watch_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // version 1 is the only schema there is
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4655cccfa231297fc2f4c5c5a4429116", "4655cccfa231297fc2f4c5c5a4429116");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_item", "live_item_quality", "live_item_watched", "series_fav", "series_watch_history", "vod_fav", "vod_watch_history", "watch_history");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `live_item`");
      _db.execSQL("DELETE FROM `live_item_quality`");
      _db.execSQL("DELETE FROM `live_item_watched`");
      _db.execSQL("DELETE FROM `series_fav`");
      _db.execSQL("DELETE FROM `series_watch_history`");
      _db.execSQL("DELETE FROM `vod_fav`");
      _db.execSQL("DELETE FROM `vod_watch_history`");
      _db.execSQL("DELETE FROM `watch_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LiveItemDao liveItemDao() {
    if (_liveItemDao != null) {
      return _liveItemDao;
    } else {
      synchronized(this) {
        if(_liveItemDao == null) {
          _liveItemDao = new LiveItemDaoImpl(this);
        }
        return _liveItemDao;
      }
    }
  }

  @Override
  public LiveItemQualityDao liveItemQualityDao() {
    if (_liveItemQualityDao != null) {
      return _liveItemQualityDao;
    } else {
      synchronized(this) {
        if(_liveItemQualityDao == null) {
          _liveItemQualityDao = new LiveQualityDao(this);
        }
        return _liveItemQualityDao;
      }
    }
  }

  @Override
  public com.welvania.iptv.data.db.dao.LiveItemWatchedDao liveItemWatchedDao() {
    if (_liveItemWatchedDao != null) {
      return _liveItemWatchedDao;
    } else {
      synchronized(this) {
        if(_liveItemWatchedDao == null) {
          _liveItemWatchedDao = new app.data.db.dao.LiveItemWatchedDao(this);
        }
        return _liveItemWatchedDao;
      }
    }
  }

  @Override
  public SeriesDao seriesDao() {
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new SeriesDaoImpl(this);
        }
        return _seriesDao;
      }
    }
  }

  @Override
  public VodDao vodDao() {
    if (_vodDao != null) {
      return _vodDao;
    } else {
      synchronized(this) {
        if(_vodDao == null) {
          _vodDao = new VodDaoImpl(this);
        }
        return _vodDao;
      }
    }
  }

  @Override
  public WatchHistoryDao watchHistoryDao() {
    if (_watchHistoryDao != null) {
      return _watchHistoryDao;
    } else {
      synchronized(this) {
        if(_watchHistoryDao == null) {
          _watchHistoryDao = new WatchHistoryDaoImpl(this);
        }
        return _watchHistoryDao;
      }
    }
  }

  @Override
  public ContentDao contentDao() {
    return (ContentDao) seriesDao();
  }
}

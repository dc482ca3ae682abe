package app.data.db.dao;

import c1.v.g;
import c1.v.s;
import c1.v.x;

import com.welvania.iptv.database.entity.myfilms.WatchHistory;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the database, the insert adapter and the delete statement that the task classes reach into
 * directly. Each is created once per instance.
 */
public final class WatchHistoryDaoImpl implements WatchHistoryDao {
    public final s __db;
    public final x deleteWatchHistoryStatement;
    public final g<WatchHistory> watchHistoryInsertionAdapter;

    public WatchHistoryDaoImpl(s database) {
        this.__db = database;
        this.watchHistoryInsertionAdapter = new WatchHistoryInsertionAdapter(this, database);
        new AtomicBoolean(false);
        this.deleteWatchHistoryStatement = new WatchHistoryDeleteByProfileQuery(this, database);
    }
}

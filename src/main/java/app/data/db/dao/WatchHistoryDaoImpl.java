/*
 * Implements Room data access for the watch_history table by handing each operation to a Callable
 * that CoroutinesRoom.execute runs as a suspending call. Insert and delete run with the
 * in-transaction flag true, and reads run with false. The constructor builds the insertion adapter
 * and the shared delete statement once. The task classes read this object's public fields for
 * those and for the database.
 */
package app.data.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welvania.iptv.database.entity.myfilms.WatchHistory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WatchHistoryDaoImpl implements WatchHistoryDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement deleteWatchHistoryStatement;
    public final EntityInsertionAdapter<WatchHistory> watchHistoryInsertionAdapter;

    public WatchHistoryDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.watchHistoryInsertionAdapter = new WatchHistoryInsertionAdapter(this, database);
        this.deleteWatchHistoryStatement = new WatchHistoryDeleteQuery(this, database);
    }

    @Override
    public Object insert(final WatchHistory watchHistory, final Continuation<? super Unit> continuation) {
        // The task opens its own transaction around the adapter's INSERT OR REPLACE.
        return CoroutinesRoom.execute(this.__db, true, new WatchHistoryInsertTask(this, watchHistory), continuation);
    }

    @Override
    public Object delete(final int profileId, final int contentId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new WatchHistoryDeleteTask(this, profileId, contentId), continuation);
    }

    @Override
    public Object getAll(final int profileId, final Continuation<? super List<WatchHistory>> continuation) {
        // The 1 declares one argument; it is bound here before the query is handed to the task,
        // which releases it after reading.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM watch_history WHERE profile_id = ?", 1);
        _statement.bindLong(1, profileId);
        return CoroutinesRoom.execute(this.__db, false, new WatchHistoryQueryTask(this, _statement), continuation);
    }

    @Override
    public Object getContentIds(final int profileId, final Continuation<? super List<Integer>> continuation) {
        // Selects just content_id, so each row has one column at index 0, the one
        // WatchHistoryContentIdsCallable reads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT content_id FROM watch_history WHERE profile_id = ?", 1);
        _statement.bindLong(1, profileId);
        return CoroutinesRoom.execute(this.__db, false, new WatchHistoryContentIdsCallable(this, _statement), continuation);
    }
}

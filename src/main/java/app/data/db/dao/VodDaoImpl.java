/*
 * Room data access for VOD favourites and VOD watch history. The constructor builds two insertion
 * adapters and four shared delete statements on one database, and writes pass a Callable to
 * CoroutinesRoom.execute with inTransaction true. Favourite ids and watched ids are exposed as
 * Flows that run again when their table changes, while getLastProgress is a one-shot suspend read.
 */
package app.data.db.dao;

import app.data.db.vod.VodFav;
import app.data.db.vod.VodProgress;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class VodDaoImpl implements VodDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<VodFav> vodFavInsertionAdapter;
    public final EntityInsertionAdapter<VodProgress> vodWatchHistoryInsertionAdapter;
    public final SharedSQLiteStatement deleteVodFavByVodIdQuery;
    public final SharedSQLiteStatement deleteAllVodFavQuery;
    public final SharedSQLiteStatement deleteVodWatchHistoryByVodIdQuery;
    public final SharedSQLiteStatement deleteAllVodWatchHistoryQuery;

    public VodDaoImpl(RoomDatabase database) {
        this.database = database;
        this.vodFavInsertionAdapter = new VodFavInsertAdapter(this, database);
        this.vodWatchHistoryInsertionAdapter = new VodWatchHistoryInsertionAdapter(this, database);
        this.deleteVodFavByVodIdQuery = new VodFavDeleteByVodIdQuery(this, database);
        this.deleteAllVodFavQuery = new VodFavDeleteAllQuery(this, database);
        this.deleteVodWatchHistoryByVodIdQuery = new VodWatchHistoryDeleteByVodIdQuery(this, database);
        this.deleteAllVodWatchHistoryQuery = new VodWatchHistoryDeleteAllQuery(this, database);
    }

    @Override
    public Flow<List<Long>> favVodIds() {
        // There are no placeholders, hence 0 in acquire; each emission is the full list of vod_id
        // values in vod_fav.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT vod_id FROM vod_fav", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"vod_fav"}, new VodFavIdListCallable(this, _statement));
    }

    @Override
    public Object insertWatchHistory(final VodProgress progress, final Continuation<? super Long> continuation) {
        // Returns the row id from insertAndReturnId through the continuation.
        return CoroutinesRoom.execute(this.database, true, new VodWatchHistoryInsertIdCallable(this, progress), continuation);
    }

    @Override
    public Object deleteFromWatchHistory(final long vodId, final Continuation<? super Unit> continuation) {
        // Removes the history rows for one vodId inside a write transaction; rows for other vod
        // ids stay.
        return CoroutinesRoom.execute(this.database, true, new VodWatchHistoryDeleteByVodIdCallable(this, vodId), continuation);
    }

    @Override
    public Flow<List<Long>> watchedVodIds() {
        // DISTINCT collapses repeated history rows, so a vod watched in three sessions appears
        // once in the list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT vod_id FROM vod_watch_history", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"vod_watch_history"}, new WatchedVodIdListCallable(this, _statement));
    }

    @Override
    public Object getLastProgress(final long vodId, final Continuation<? super VodProgress> continuation) {
        // The highest uid wins: with rows uid 2 and 5 for one vod, only uid 5 is read, and execute
        // with false runs the read without a transaction.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vod_watch_history WHERE vod_id = ? ORDER BY uid DESC LIMIT 1", 1);
        _statement.bindLong(1, vodId);
        return CoroutinesRoom.execute(this.database, false, new VodProgressReadAltCallable(this, _statement), continuation);
    }
}

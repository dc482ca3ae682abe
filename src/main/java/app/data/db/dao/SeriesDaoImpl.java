/*
 * Room data access for series favourites and series watch history. The constructor prepares two
 * insertion adapters and three shared delete statements on one database, and each write hands a
 * Callable to CoroutinesRoom.execute with inTransaction true. The reads are Flows: favourite ids
 * from series_fav, and the newest progress row for a series from series_watch_history, each
 * queried again when its table changes.
 */
package app.data.db.dao;

import app.data.db.series.SeriesFav;
import app.data.db.series.SeriesProgress;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SeriesDaoImpl implements ContentDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SeriesFav> seriesFavInsertionAdapter;
    public final EntityInsertionAdapter<SeriesProgress> seriesWatchHistoryInsertionAdapter;
    public final SharedSQLiteStatement deleteSeriesFavBySeriesIdQuery;
    public final SharedSQLiteStatement deleteAllSeriesFavQuery;
    public final SharedSQLiteStatement deleteAllSeriesWatchHistoryQuery;

    public SeriesDaoImpl(RoomDatabase database) {
        this.database = database;
        this.seriesFavInsertionAdapter = new SeriesFavInsertAdapter(this, database);
        this.seriesWatchHistoryInsertionAdapter = new SeriesWatchHistoryInsertionAdapter(this, database);
        this.deleteSeriesFavBySeriesIdQuery = new SeriesFavDeleteBySeriesIdQuery(this, database);
        this.deleteAllSeriesFavQuery = new SeriesFavDeleteAllQuery(this, database);
        this.deleteAllSeriesWatchHistoryQuery = new SeriesWatchHistoryDeleteAllQuery(this, database);
    }

    @Override
    public Object deleteAllFav(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new SeriesFavDeleteAllCallable(this), continuation);
    }

    @Override
    public Flow<List<Long>> getFavSeriesIds() {
        // There are no placeholders, so acquire gets 0; each emission is the list of series_id
        // values in series_fav.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT series_id FROM series_fav", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"series_fav"}, new FavIdListCallable(this, _statement));
    }

    @Override
    public Object insertWatchSeriesEpisode(final SeriesProgress progress, final Continuation<? super Long> continuation) {
        // The Long passed to the continuation is the row id returned by insertAndReturnId.
        return CoroutinesRoom.execute(this.database, true, new SeriesWatchHistoryInsertIdCallable(this, progress), continuation);
    }

    @Override
    public Flow<SeriesProgress> getProgress(final long seriesId) {
        // ORDER BY uid DESC LIMIT 1 picks the row with the highest uid, so with uids 4 and 9 for
        // series 7 the Flow yields the row with uid 9.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series_watch_history WHERE series_id = ? ORDER BY uid DESC LIMIT 1", 1);
        _statement.bindLong(1, seriesId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"series_watch_history"}, new SeriesProgressCallable(this, _statement));
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Favourites are cleared first and watch history second, inside the single execute
                // call; if the first delete throws, the second never runs.
                new SeriesFavDeleteAllCallable(SeriesDaoImpl.this).call();
                new SeriesWatchHistoryDeleteAllCallable(SeriesDaoImpl.this).call();
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}

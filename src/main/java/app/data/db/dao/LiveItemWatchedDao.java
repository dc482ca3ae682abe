/*
 * Implements Room data access for the live_item_watched table by wrapping each operation in a
 * Callable and running it through CoroutinesRoom.execute, which suspends the calling coroutine
 * until the result is ready. Writes pass true for the in-transaction flag and the read passes
 * false. The constructor builds the insertion adapter and the shared delete statements once. The
 * task classes then read this object's public fields for the database, statements and converters,
 * so every call shares those fields.
 */
package app.data.db.dao;

import app.data.db.converter.EpgConverter;
import app.data.db.converter.StreamsConverter;
import app.data.db.converter.TvConverter;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welvania.iptv.api.models.contentlist.LiveItemWatched;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LiveItemWatchedDao implements com.welvania.iptv.data.db.dao.LiveItemWatchedDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByContentStatement;
    public final SharedSQLiteStatement deleteLatestStatement;
    /**
     * Held here so LiveItemWatchedQueryTask can turn the stored epg, streams and tv text back into
     * objects.
     */
    public final EpgConverter epgConverter = new EpgConverter();
    public final EntityInsertionAdapter<LiveItemWatched> liveItemWatchedInsertionAdapter;
    public final StreamsConverter streamsConverter = new StreamsConverter();
    public final TvConverter tvConverter = new TvConverter();

    public LiveItemWatchedDao(RoomDatabase database) {
        this.__db = database;
        this.liveItemWatchedInsertionAdapter = new LiveItemWatchedInsertionAdapter(this, database);
        this.deleteByContentStatement = new LiveItemWatchedDeleteByContentQuery(this, database);
        this.deleteLatestStatement = new LiveItemWatchedDeleteLatestQuery(this, database);
        this.deleteAllStatement = new LiveItemWatchedDeleteAllQuery(this, database);
    }

    @Override
    public Object insert(final LiveItemWatched item, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new LiveItemWatchedInsertTask(this, item), continuation);
    }

    @Override
    public Object deleteByContentId(final long contentId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new LiveItemWatchedDeleteByContentTask(this, contentId), continuation);
    }

    @Override
    public Object deleteAllWatched(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new LiveItemWatchedDeleteAllTask(this), continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<LiveItemWatched>> continuation) {
        // The 0 means there are no arguments to bind. Ordering by uid descending puts the highest
        // uid first, so stored uids 3, 1, 2 come back as 3, 2, 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_item_watched ORDER BY uid DESC", 0);
        return CoroutinesRoom.execute(this.__db, false, new LiveItemWatchedQueryTask(this, _statement), continuation);
    }
}

/*
 * Room data access for the live_item table. The constructor builds one insertion adapter and two
 * shared delete statements on the given database, and each operation wraps its work in a Callable
 * that reads those fields back through the dao reference. Writes go through CoroutinesRoom.execute
 * with inTransaction true and one-shot reads with false. getAllByLanguage returns a Flow that
 * observes the live_item table.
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

import com.welvania.iptv.api.models.contentlist.LiveItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class LiveItemDaoImpl implements LiveItemDao {
    public final RoomDatabase database;
    /**
     * The three converters serve both directions: the insertion adapter uses their Gson instances
     * to write epg, streams and tv as JSON, and the list reader calls them to rebuild those
     * objects.
     */
    public final EpgConverter epgConverter = new EpgConverter();
    public final EntityInsertionAdapter<LiveItem> liveItemInsertionAdapter;
    public final StreamsConverter streamsConverter = new StreamsConverter();
    public final TvConverter tvConverter = new TvConverter();
    public final SharedSQLiteStatement deleteLiveItemByContentIdQuery;
    public final SharedSQLiteStatement deleteAllLiveItemQuery;

    public LiveItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.liveItemInsertionAdapter = new LiveItemInsertionAdapter(this, database);
        this.deleteLiveItemByContentIdQuery = new LiveItemDeleteByContentIdQuery(this, database);
        this.deleteAllLiveItemQuery = new LiveItemDeleteAllQuery(this, database);
    }

    @Override
    public Object insert(final LiveItem item, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new LiveItemInsertCallable(this, item), continuation);
    }

    @Override
    public Object deleteByContentId(final long contentId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new LiveItemDeleteByContentIdCallable(this, contentId), continuation);
    }

    @Override
    public Object deleteAllLiveItems(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new LiveItemDeleteAllCallable(this), continuation);
    }

    @Override
    public Flow<List<LiveItem>> getAllByLanguage(final String languageId) {
        // The second argument of acquire is the placeholder count, here 1 for language_id; the
        // bound statement is handed to LiveItemListQueryCallable, which takes over its release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_item WHERE language_id = ?", 1);
        _statement.bindString(1, languageId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"live_item"}, new LiveItemListQueryCallable(this, _statement));
    }

    @Override
    public Object getByFavorite(final int isFav, final Continuation<? super List<LiveItem>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_item WHERE is_fav = ?", 1);
        // isFav is bound as a long, so callers pass 1 or 0 to match how the insertion adapter
        // stores the boolean.
        _statement.bindLong(1, isFav);
        return CoroutinesRoom.execute(this.database, false, new LiveItemsReadCallable(this, _statement), continuation);
    }
}

/*
 * Room DAO for the live_item_quality table. Each method wraps a Callable in
 * CoroutinesRoom.execute. The insert and clear callables run with the transaction flag set and use
 * the shared insertAdapter and deleteAllQuery built once here, while getAll acquires a fresh query
 * on each call.
 */
package app.data.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welvania.iptv.api.models.contentlist.LiveItemQuality;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LiveQualityDao implements LiveItemQualityDao {
    public final SharedSQLiteStatement deleteAllQuery;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LiveItemQuality> insertAdapter;

    public LiveQualityDao(RoomDatabase database) {
        this.database = database;
        // The callables read these through public fields, so both are created in the constructor
        // before any method can run.
        insertAdapter = new LiveQualityInsertAdapter(this, database);
        deleteAllQuery = new DeleteAllLiveQualityQuery(this, database);
    }

    @Override
    public Object insert(final LiveItemQuality quality, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertLiveQualityCallable(this, quality), continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ClearLiveCallable(this), continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<LiveItemQuality>> continuation) {
        // The query has no arguments, hence 0; LiveQualityListCallable releases it after reading.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_item_quality", 0);
        return CoroutinesRoom.execute(this.database, false, new LiveQualityListCallable(this, _statement), continuation);
    }
}

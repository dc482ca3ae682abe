/*
 * Supplies the fixed SQL for a shared Room statement that empties the live_item_watched table; it
 * has no arguments to bind.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class LiveItemWatchedDeleteAllQuery extends SharedSQLiteStatement {

    public LiveItemWatchedDeleteAllQuery(LiveItemWatchedDao liveItemWatchedDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM live_item_watched";
    }
}

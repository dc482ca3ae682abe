/*
 * Shared Room statement that empties vod_watch_history; it has no placeholders to bind.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class VodWatchHistoryDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM vod_watch_history";
    }

    public VodWatchHistoryDeleteAllQuery(VodDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

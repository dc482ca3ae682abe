/*
 * Supplies SQL for a shared Room statement that deletes the rows matching both a profile_id and a
 * content_id, bound in that order.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class WatchHistoryDeleteQuery extends SharedSQLiteStatement {

    public WatchHistoryDeleteQuery(WatchHistoryDaoImpl watchHistoryDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM watch_history WHERE profile_id = ? AND content_id = ?";
    }
}

/*
 * Shared Room statement, reused through acquire and release, that deletes every row in the
 * live_item table.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class LiveItemDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM live_item";
    }

    public LiveItemDeleteAllQuery(LiveItemDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

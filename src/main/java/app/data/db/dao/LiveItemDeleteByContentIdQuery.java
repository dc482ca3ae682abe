/*
 * Shared Room statement that deletes live_item rows whose content_id equals the value bound at
 * index 1 before execution.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class LiveItemDeleteByContentIdQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM live_item WHERE content_id=?";
    }

    public LiveItemDeleteByContentIdQuery(LiveItemDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

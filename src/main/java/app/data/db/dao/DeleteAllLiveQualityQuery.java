/*
 * Shared DELETE statement that removes every row of live_item_quality; LiveQualityDao owns one
 * instance, and ClearLiveCallable acquires and releases it.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteAllLiveQualityQuery extends SharedSQLiteStatement {
    public DeleteAllLiveQualityQuery(LiveQualityDao liveQualityDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM live_item_quality";
    }
}

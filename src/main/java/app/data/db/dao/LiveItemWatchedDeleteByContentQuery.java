/*
 * Supplies the SQL for a shared Room statement that deletes every live_item_watched row whose
 * content_id equals its one parameter.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class LiveItemWatchedDeleteByContentQuery extends SharedSQLiteStatement {

    public LiveItemWatchedDeleteByContentQuery(LiveItemWatchedDao liveItemWatchedDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM live_item_watched WHERE content_id=?";
    }
}

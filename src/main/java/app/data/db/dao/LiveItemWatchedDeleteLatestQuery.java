/*
 * Supplies SQL that deletes just the row with the largest uid; on an empty table MAX returns NULL,
 * so no row matches and nothing is removed.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class LiveItemWatchedDeleteLatestQuery extends SharedSQLiteStatement {

    public LiveItemWatchedDeleteLatestQuery(LiveItemWatchedDao liveItemWatchedDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM live_item_watched WHERE uid = (SELECT MAX(uid) FROM live_item_watched)";
    }
}

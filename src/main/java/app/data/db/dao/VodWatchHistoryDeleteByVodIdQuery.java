/*
 * Shared Room statement that deletes every vod_watch_history row for the vod_id bound at index 1
 * and leaves the history of other vods in place.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class VodWatchHistoryDeleteByVodIdQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM vod_watch_history WHERE vod_id=?";
    }

    public VodWatchHistoryDeleteByVodIdQuery(VodDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

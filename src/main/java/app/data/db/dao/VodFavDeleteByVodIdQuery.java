/*
 * Shared Room statement that deletes the vod_fav rows matching the vod_id bound at index 1.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class VodFavDeleteByVodIdQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM vod_fav WHERE vod_id=?";
    }

    public VodFavDeleteByVodIdQuery(VodDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

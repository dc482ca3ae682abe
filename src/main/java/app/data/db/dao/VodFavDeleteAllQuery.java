/*
 * Shared Room statement that deletes every row of vod_fav and binds no arguments.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class VodFavDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM vod_fav";
    }

    public VodFavDeleteAllQuery(VodDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

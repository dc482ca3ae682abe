/*
 * Shared Room statement that deletes every row of series_fav and binds no arguments.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class SeriesFavDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM series_fav";
    }

    public SeriesFavDeleteAllQuery(SeriesDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

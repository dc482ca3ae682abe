/*
 * Shared Room statement that removes series_fav rows for one series; the caller binds series_id at
 * index 1.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class SeriesFavDeleteBySeriesIdQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM series_fav WHERE series_id=?";
    }

    public SeriesFavDeleteBySeriesIdQuery(SeriesDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

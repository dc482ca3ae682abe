/*
 * Shared Room statement that removes every row of series_watch_history; it takes no bound
 * arguments.
 */
package app.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class SeriesWatchHistoryDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM series_watch_history";
    }

    public SeriesWatchHistoryDeleteAllQuery(SeriesDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * Has no placeholders and removes every series_watch_history row in one statement.
 */
public class SeriesWatchHistoryDeleteAllQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM series_watch_history";
    }

    public SeriesWatchHistoryDeleteAllQuery(SeriesDaoImpl dao, s database) {
        super(database);
    }
}

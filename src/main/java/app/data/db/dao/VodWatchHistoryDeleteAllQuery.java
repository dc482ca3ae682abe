package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * Has no placeholders and removes every vod_watch_history row in one statement.
 */
public class VodWatchHistoryDeleteAllQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM vod_watch_history";
    }

    public VodWatchHistoryDeleteAllQuery(VodDaoImpl dao, s database) {
        super(database);
    }
}

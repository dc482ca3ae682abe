package app.data.db.dao;

import c1.v.s;
import c1.v.x;

public class WatchHistoryDeleteByProfileQuery extends x {

    public WatchHistoryDeleteByProfileQuery(WatchHistoryDaoImpl watchHistoryDaoImpl, s database) {
        super(database);
    }

    @Override
    public String c() {
        // Placeholder 1 is the profile id and 2 the content id. A row is deleted only if both
        // match.
        return "DELETE FROM watch_history WHERE profile_id = ? AND content_id = ?";
    }
}

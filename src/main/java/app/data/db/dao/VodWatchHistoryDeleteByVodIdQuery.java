package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * The single placeholder is bound by the caller; no matching rows changes nothing.
 */
public class VodWatchHistoryDeleteByVodIdQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM vod_watch_history WHERE vod_id=?";
    }

    public VodWatchHistoryDeleteByVodIdQuery(VodDaoImpl dao, s database) {
        super(database);
    }
}

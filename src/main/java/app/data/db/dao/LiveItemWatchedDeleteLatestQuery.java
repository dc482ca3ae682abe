package app.data.db.dao;

import c1.v.s;
import c1.v.x;

public class LiveItemWatchedDeleteLatestQuery extends x {

    public LiveItemWatchedDeleteLatestQuery(LiveItemWatchedDao liveItemWatchedDao, s database) {
        super(database);
    }

    @Override
    public String c() {
        // This removes only the highest-uid row. On an empty table MAX gives NULL, so nothing is
        // deleted.
        return "DELETE FROM live_item_watched WHERE uid = (SELECT MAX(uid) FROM live_item_watched)";
    }
}

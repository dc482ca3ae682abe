package app.data.db.dao;

import c1.v.s;
import c1.v.x;

public class LiveItemWatchedDeleteAllQuery extends x {

    public LiveItemWatchedDeleteAllQuery(LiveItemWatchedDao liveItemWatchedDao, s database) {
        super(database);
    }

    @Override
    public String c() {
        // There is no WHERE clause, so every row of live_item_watched is removed.
        return "DELETE FROM live_item_watched";
    }
}

package app.data.db.dao;

import c1.v.s;
import c1.v.x;

public class LiveItemWatchedDeleteByContentQuery extends x {

    public LiveItemWatchedDeleteByContentQuery(LiveItemWatchedDao liveItemWatchedDao, s database) {
        super(database);
    }

    @Override
    public String c() {
        // The single placeholder takes the content id. Rows with other ids stay.
        return "DELETE FROM live_item_watched WHERE content_id=?";
    }
}

package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * The single placeholder is bound by the caller; no matching rows changes nothing.
 */
public class LiveItemDeleteByContentIdQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM live_item WHERE content_id=?";
    }

    public LiveItemDeleteByContentIdQuery(LiveItemDaoImpl dao, s database) {
        super(database);
    }
}

package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * Has no placeholders and removes every live_item row in one statement.
 */
public class LiveItemDeleteAllQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM live_item";
    }

    public LiveItemDeleteAllQuery(LiveItemDaoImpl dao, s database) {
        super(database);
    }
}

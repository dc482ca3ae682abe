package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * Has no placeholders and removes every vod_fav row in one statement.
 */
public class VodFavDeleteAllQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM vod_fav";
    }

    public VodFavDeleteAllQuery(VodDaoImpl dao, s database) {
        super(database);
    }
}

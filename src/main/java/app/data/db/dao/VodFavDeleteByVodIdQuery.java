package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * The single placeholder is bound by the caller; no matching rows changes nothing.
 */
public class VodFavDeleteByVodIdQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM vod_fav WHERE vod_id=?";
    }

    public VodFavDeleteByVodIdQuery(VodDaoImpl dao, s database) {
        super(database);
    }
}

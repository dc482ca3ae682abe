package app.data.db.dao;

import app.data.db.vod.VodFav;

public class VodFavInsertAdapter extends c1.v.g {
    public VodFavInsertAdapter(VodDaoImpl vodDaoImpl, c1.v.s database) {
        super(database);
    }

    @Override // c1.v.g
    public void e(c1.x.a.f statement, Object entity) {
        VodFav vodFav = (VodFav) entity;
        Long l = vodFav.uid;
        if (l == null) {
            statement.w(1);
        } else {
            statement.I(1, l.longValue());
        }
        statement.I(2, vodFav.vodId);
    }

    @Override
    public String c() {
        // A row whose uid already exists is replaced instead of causing a conflict error.
        return "INSERT OR REPLACE INTO `vod_fav` (`uid`,`vod_id`) VALUES (?,?)";
    }
}

package app.data.db.dao;

import app.data.db.series.SeriesFav;

public class SeriesFavInsertAdapter extends c1.v.g {
    public SeriesFavInsertAdapter(SeriesDaoImpl seriesDaoImpl, c1.v.s database) {
        super(database);
    }

    @Override // c1.v.g
    public void e(c1.x.a.f statement, Object entity) {
        SeriesFav seriesFav = (SeriesFav) entity;
        Long l = seriesFav.uid;
        if (l == null) {
            statement.w(1);
        } else {
            statement.I(1, l.longValue());
        }
        statement.I(2, seriesFav.seriesId);
    }

    @Override
    public String c() {
        // A row whose uid already exists is replaced instead of causing a conflict error.
        return "INSERT OR REPLACE INTO `series_fav` (`uid`,`series_id`) VALUES (?,?)";
    }
}

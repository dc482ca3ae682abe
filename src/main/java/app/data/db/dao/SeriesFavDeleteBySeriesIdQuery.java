package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * The single placeholder is bound by the caller; no matching rows changes nothing.
 */
public class SeriesFavDeleteBySeriesIdQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM series_fav WHERE series_id=?";
    }

    public SeriesFavDeleteBySeriesIdQuery(SeriesDaoImpl dao, s database) {
        super(database);
    }
}

package app.data.db.dao;

import c1.v.s;
import c1.v.x;

/**
 * Has no placeholders and removes every series_fav row in one statement.
 */
public class SeriesFavDeleteAllQuery extends x {
    @Override
    public String c() {
        return "DELETE FROM series_fav";
    }

    public SeriesFavDeleteAllQuery(SeriesDaoImpl dao, s database) {
        super(database);
    }
}

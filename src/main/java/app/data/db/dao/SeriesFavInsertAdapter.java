/*
 * EntityInsertionAdapter that writes a SeriesFav into series_fav with INSERT OR REPLACE, binding
 * uid and then series_id in the column order of createQuery.
 */
package app.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.series.SeriesFav;

public class SeriesFavInsertAdapter extends EntityInsertionAdapter {
    public SeriesFavInsertAdapter(SeriesDaoImpl seriesDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        SeriesFav seriesFav = (SeriesFav) entity;
        Long uid = seriesFav.uid;
        // A null uid is bound as SQL NULL, while seriesId has no null branch and is always bound.
        if (uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, uid.longValue());
        }
        statement.bindLong(2, seriesFav.seriesId);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `series_fav` (`uid`,`series_id`) VALUES (?,?)";
    }
}

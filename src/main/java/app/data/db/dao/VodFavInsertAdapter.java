/*
 * Binds a VodFav to an INSERT OR REPLACE into vod_fav, with uid first and vod_id second, matching
 * the column list in createQuery.
 */
package app.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.vod.VodFav;

public class VodFavInsertAdapter extends EntityInsertionAdapter {
    public VodFavInsertAdapter(VodDaoImpl vodDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        VodFav vodFav = (VodFav) entity;
        Long uid = vodFav.uid;
        // A null uid is bound as SQL NULL, while vodId is bound without a null branch.
        if (uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, uid.longValue());
        }
        statement.bindLong(2, vodFav.vodId);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `vod_fav` (`uid`,`vod_id`) VALUES (?,?)";
    }
}

package app.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.vod.VodProgress;

/**
 * Binds a VodProgress in the column order of createQuery(). uid is the only field checked for null; the other
 * three are bound directly.
 */
public class VodWatchHistoryInsertionAdapter extends EntityInsertionAdapter<VodProgress> {
    @Override
    public void bind(SupportSQLiteStatement statement, VodProgress value) {
        if (value.uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.uid);
        }
        statement.bindLong(2, value.vodId);
        statement.bindLong(3, value.position);
        statement.bindLong(4, value.totalTime);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `vod_watch_history` (`uid`,`vod_id`,`position`,`totalTime`) VALUES (?,?,?,?)";
    }

    public VodWatchHistoryInsertionAdapter(VodDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

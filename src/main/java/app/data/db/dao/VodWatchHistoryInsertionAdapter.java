package app.data.db.dao;

import app.data.db.vod.VodProgress;

import c1.v.g;
import c1.v.s;
import c1.x.a.f;

/**
 * Binds a VodProgress in the column order of c. uid is the only field checked for null; the other
 * three are bound directly.
 */
public class VodWatchHistoryInsertionAdapter extends g<VodProgress> {
    @Override
    public void e(f statement, VodProgress value) {
        if (value.uid == null) {
            statement.w(1);
        } else {
            statement.I(1, value.uid);
        }
        statement.I(2, value.vodId);
        statement.I(3, value.position);
        statement.I(4, value.totalTime);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `vod_watch_history` (`uid`,`vod_id`,`position`,`totalTime`) VALUES (?,?,?,?)";
    }

    public VodWatchHistoryInsertionAdapter(VodDaoImpl dao, s database) {
        super(database);
    }
}

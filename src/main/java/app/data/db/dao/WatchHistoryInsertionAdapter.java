package app.data.db.dao;

import c1.v.s;
import c1.x.a.f;

import com.welvania.iptv.database.entity.myfilms.WatchHistory;

public class WatchHistoryInsertionAdapter extends c1.v.g {

    public WatchHistoryInsertionAdapter(WatchHistoryDaoImpl watchHistoryDaoImpl, s database) {
        super(database);
    }

    @Override
    public String c() {
        // With OR REPLACE, a row that clashes on a unique key replaces the stored one instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `watch_history` (`uid`,`profile_id`,`content_id`,`stream_id`,`type`,`season`,`episode`,`currentTime`,`progress`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(f statement, Object o) {
        // Bind indexes 1 to 9 follow the column list in c(). Reordering either side stores values
        // under the wrong columns.
        WatchHistory entity = (WatchHistory) o;
        Integer num = entity.uid;
        // A null uid, season or episode is bound as SQL NULL rather than as a number.
        if (num == null) {
            statement.w(1);
        } else {
            statement.I(1, num.intValue());
        }
        statement.I(2, entity.profileId);
        statement.I(3, entity.contentId);
        statement.I(4, entity.streamId);
        statement.I(5, entity.type);
        Integer season = entity.season;
        if (season == null) {
            statement.w(6);
        } else {
            statement.I(6, season.intValue());
        }
        Integer episode = entity.episode;
        if (episode == null) {
            statement.w(7);
        } else {
            statement.I(7, episode.intValue());
        }
        statement.I(8, entity.currentTime);
        statement.I(9, entity.progress);
    }
}

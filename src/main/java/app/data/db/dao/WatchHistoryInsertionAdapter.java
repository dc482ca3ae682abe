/*
 * Builds the INSERT OR REPLACE statement Room uses to write one WatchHistory row and binds the
 * entity's fields to its nine placeholders.
 */
package app.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvania.iptv.database.entity.myfilms.WatchHistory;

public class WatchHistoryInsertionAdapter extends EntityInsertionAdapter {

    public WatchHistoryInsertionAdapter(WatchHistoryDaoImpl watchHistoryDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `watch_history` (`uid`,`profile_id`,`content_id`,`stream_id`,`type`,`season`,`episode`,`currentTime`,`progress`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        // Bind indexes 1 to 9 follow the column list in createQuery(). Reordering either side stores values
        // under the wrong columns.
        WatchHistory entity = (WatchHistory) o;
        Integer uid = entity.uid;
        // uid is nullable, so a null is bound as SQL NULL rather than as a number.
        if (uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, uid.intValue());
        }
        // profileId, contentId, streamId and type are bound as plain numbers with no null check.
        statement.bindLong(2, entity.profileId);
        statement.bindLong(3, entity.contentId);
        statement.bindLong(4, entity.streamId);
        statement.bindLong(5, entity.type);
        Integer season = entity.season;
        // season and episode are each checked for null; for example, season 2 with episode null
        // binds 2 at index 6 and NULL at index 7.
        if (season == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, season.intValue());
        }
        Integer episode = entity.episode;
        if (episode == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, episode.intValue());
        }
        // currentTime and progress are bound last as plain numbers, at indexes 8 and 9.
        statement.bindLong(8, entity.currentTime);
        statement.bindLong(9, entity.progress);
    }
}

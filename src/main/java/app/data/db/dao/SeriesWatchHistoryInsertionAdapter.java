/*
 * Writes a SeriesProgress into series_watch_history with INSERT OR REPLACE, so a row that
 * conflicts on a key is replaced. SeriesDaoImpl inserts through it with insertAndReturnId to get
 * the stored row id.
 */
package app.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.series.SeriesProgress;

/**
 * Binds a SeriesProgress to six placeholders in the column order of createQuery(). uid is the only field
 * checked for null before binding.
 */
public class SeriesWatchHistoryInsertionAdapter extends EntityInsertionAdapter<SeriesProgress> {
    @Override
    public void bind(SupportSQLiteStatement statement, SeriesProgress value) {
        if (value.uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.uid);
        }
        statement.bindLong(2, value.seriesId);
        statement.bindLong(3, value.seasonId);
        statement.bindLong(4, value.episodeId);
        statement.bindLong(5, value.position);
        statement.bindLong(6, value.totalTime);
    }

    @Override
    public String createQuery() {
        // The column names mix series_id with the camel-case seasonId, episodeId and totalTime;
        // bind must follow this order exactly.
        return "INSERT OR REPLACE INTO `series_watch_history` (`uid`,`series_id`,`seasonId`,`episodeId`,`position`,`totalTime`) VALUES (?,?,?,?,?,?)";
    }

    public SeriesWatchHistoryInsertionAdapter(SeriesDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}

/*
 * Reads the first row of a prepared query into a SeriesProgress, or returns null when the query
 * yields no rows. Six columns are resolved by name before the row is read, and only uid is
 * null-checked. The statement is released only in finalize, so call() may run repeatedly.
 */
package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.db.series.SeriesProgress;

import java.util.concurrent.Callable;

public class SeriesProgressCallable implements Callable {
    public final SeriesDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SeriesProgressCallable(SeriesDaoImpl seriesDaoImpl, RoomSQLiteQuery statement) {
        this.dao = seriesDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        SeriesProgress seriesProgress;
        Long uid;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int seriesIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
            int seasonIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
            int episodeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episodeId");
            int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int totalTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalTime");
            // moveToFirst is false on an empty cursor, which gives null; any rows after the first
            // are ignored.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(uidColumn)) {
                    uid = null;
                } else {
                    uid = Long.valueOf(cursor.getLong(uidColumn));
                }
                // The argument order is uid, series_id, seasonId, episodeId, position, totalTime;
                // seasonId and episodeId are read as ints and the rest as longs, with no null
                // checks.
                seriesProgress = new SeriesProgress(uid, cursor.getLong(seriesIdColumn), cursor.getInt(seasonIdColumn), cursor.getInt(episodeIdColumn), cursor.getLong(positionColumn), cursor.getLong(totalTimeColumn));
            } else {
                seriesProgress = null;
            }
            return seriesProgress;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}

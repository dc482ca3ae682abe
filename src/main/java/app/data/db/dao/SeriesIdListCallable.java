/*
 * Collects column 0 of every row of a prepared query as nullable Long values in cursor order for
 * SeriesDaoImpl. The statement is released only in finalize, never in call(), so one instance can
 * run its query more than once.
 */
package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SeriesIdListCallable implements Callable {
    public final SeriesDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SeriesIdListCallable(SeriesDaoImpl seriesDaoImpl, RoomSQLiteQuery statement) {
        this.dao = seriesDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Long seriesId;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL becomes null rather than 0, so rows 3, NULL give [3, null].
                if (cursor.isNull(0)) {
                    seriesId = null;
                } else {
                    seriesId = Long.valueOf(cursor.getLong(0));
                }
                arrayList.add(seriesId);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}

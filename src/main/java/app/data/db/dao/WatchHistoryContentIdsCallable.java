/*
 * Reads the rows of a single-column query into a list of Integer values and returns it.
 */
package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WatchHistoryContentIdsCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final WatchHistoryDaoImpl dao;

    public WatchHistoryContentIdsCallable(WatchHistoryDaoImpl watchHistoryDaoImpl, RoomSQLiteQuery query) {
        this.dao = watchHistoryDaoImpl;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Sized to the row count; an empty result gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, which is content_id for the query built by getContentIds.
                // A NULL becomes a null entry rather than 0, so callers may see nulls in the list.
                arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and statement.release() is called whether or not reading fails.
            cursor.close();
            this.statement.release();
        }
    }
}

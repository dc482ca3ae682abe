/*
 * Runs a prepared Room query on the database held by a LiveItemWatchedDao and reads column 0 of
 * the first row as a nullable boolean. No row and a NULL cell both give null; any other integer
 * maps to true unless it is zero.
 */
package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class FirstBooleanQueryCallable implements Callable<Boolean> {
    public final LiveItemWatchedDao dao;
    public final RoomSQLiteQuery query;

    public FirstBooleanQueryCallable(LiveItemWatchedDao liveItemWatchedDao, RoomSQLiteQuery query) {
        this.dao = liveItemWatchedDao;
        this.query = query;
    }

    @Override
    public Boolean call() throws Exception {
        Boolean result;
        Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            Integer value;
            if (!_cursor.moveToFirst()) {
                result = null;
            } else {
                if (_cursor.isNull(0)) {
                    value = null;
                } else {
                    value = Integer.valueOf(_cursor.getInt(0));
                }
                if (value == null) {
                    result = null;
                } else {
                    // A cell holding 2 gives true, and a cell holding 0 gives false.
                    result = Boolean.valueOf(value.intValue() != 0);
                }
            }
            return result;
        } finally {
            // Both cleanup steps sit in finally, so they run whether the read returns or throws.
            _cursor.close();
            this.query.release();
        }
    }
}

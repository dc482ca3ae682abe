/*
 * Stand-in for the shrunk name c1.v.d0.a of Room's androidx.room.util.DBUtil, whose query(...) the
 * first commit's read callables call as a(...); it hands on to DBUtil.query.
 */
package c1.v.d0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class a {
    private a() {
    }

    /** DBUtil.query(database, query, maybeCopy, signal). */
    public static Cursor a(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(database, query, maybeCopy, signal);
    }
}

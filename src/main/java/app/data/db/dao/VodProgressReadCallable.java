/*
 * Reads at most the first row of a prepared query into a VodProgress and returns null for an empty
 * result. Column positions are found by name first, and only uid may be null. The statement stays
 * acquired after call() and is released in finalize, so the query can be run more than once.
 */
package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.db.vod.VodProgress;

import java.util.concurrent.Callable;

public class VodProgressReadCallable implements Callable {
    public final VodDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public VodProgressReadCallable(VodDaoImpl vodDaoImpl, RoomSQLiteQuery statement) {
        this.dao = vodDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        VodProgress vodProgress;
        Long uid;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int vodIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vod_id");
            int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int totalTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalTime");
            if (cursor.moveToFirst()) {
                if (cursor.isNull(uidColumn)) {
                    uid = null;
                } else {
                    uid = Long.valueOf(cursor.getLong(uidColumn));
                }
                // The argument order is uid, vod_id, position, totalTime; all but uid are read as
                // longs without null checks.
                vodProgress = new VodProgress(uid, cursor.getLong(vodIdColumn), cursor.getLong(positionColumn), cursor.getLong(totalTimeColumn));
            } else {
                vodProgress = null;
            }
            return vodProgress;
        } finally {
            // Only the cursor closes here.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}

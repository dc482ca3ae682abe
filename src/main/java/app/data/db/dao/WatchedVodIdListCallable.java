/*
 * Builds a list of nullable Long values from column 0 of each row that a prepared VodDaoImpl query
 * returns, in cursor order. The cursor closes after each call, but the statement is released only
 * in finalize, so the callable can rerun the query.
 */
package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WatchedVodIdListCallable implements Callable {
    public final VodDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public WatchedVodIdListCallable(VodDaoImpl vodDaoImpl, RoomSQLiteQuery statement) {
        this.dao = vodDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Long vodId;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL is kept as null, so rows 4, NULL, 8 give [4, null, 8].
                if (cursor.isNull(0)) {
                    vodId = null;
                } else {
                    vodId = Long.valueOf(cursor.getLong(0));
                }
                arrayList.add(vodId);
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

package app.data.db.dao;

import android.database.Cursor;

import c1.v.d0.a;
import c1.v.v;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns the first column of every row as an Integer. A SQL NULL is kept as a null element.
 */
public class WatchHistoryUidListQuery implements Callable {
    public final v statement;
    public final WatchHistoryDaoImpl dao;

    public WatchHistoryUidListQuery(WatchHistoryDaoImpl watchHistoryDaoImpl, v query) {
        this.dao = watchHistoryDaoImpl;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = a.a(this.dao.__db, this.statement, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and statement.l() is called whether or not reading fails.
            cursor.close();
            this.statement.l();
        }
    }
}

package app.data.db.dao;

import android.database.Cursor;

import c1.v.v;

import java.util.concurrent.Callable;

/**
 * Returns the first column of the first row as a Boolean. No row or a NULL value gives null, 0
 * gives false, and any other integer gives true.
 */
public class FirstBooleanQueryCallable implements Callable<Boolean> {
    public final LiveItemWatchedDao dao;
    public final v query;

    public FirstBooleanQueryCallable(LiveItemWatchedDao liveItemWatchedDao, v query) {
        this.dao = liveItemWatchedDao;
        this.query = query;
    }

    @Override
    public Boolean call() throws Exception {
        Boolean valueOf;
        Cursor _cursor = c1.v.d0.a.a(this.dao.__db, this.query, false, null);
        try {
            Integer tempResult;
            if (!_cursor.moveToFirst()) {
                valueOf = null;
            } else {
                if (_cursor.isNull(0)) {
                    tempResult = null;
                } else {
                    tempResult = Integer.valueOf(_cursor.getInt(0));
                }
                if (tempResult == null) {
                    valueOf = null;
                } else {
                    valueOf = Boolean.valueOf(tempResult.intValue() != 0);
                }
            }
            return valueOf;
        } finally {
            _cursor.close();
            // Unlike the list callable, query is released here right after the cursor closes, so
            // it serves a single call.
            this.query.l();
        }
    }
}

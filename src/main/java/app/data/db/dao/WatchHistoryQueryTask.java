package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvania.iptv.database.entity.myfilms.WatchHistory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WatchHistoryQueryTask implements Callable {
    public final RoomSQLiteQuery statement;
    public final WatchHistoryDaoImpl dao;

    public WatchHistoryQueryTask(WatchHistoryDaoImpl watchHistoryDaoImpl, RoomSQLiteQuery query) {
        this.dao = watchHistoryDaoImpl;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Column positions are fetched by name once, before the loop, and reused for every
            // row.
            int m = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int m2 = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            int m3 = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
            int m4 = CursorUtil.getColumnIndexOrThrow(cursor, "stream_id");
            int m5 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int m6 = CursorUtil.getColumnIndexOrThrow(cursor, "season");
            int m7 = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
            int m8 = CursorUtil.getColumnIndexOrThrow(cursor, "currentTime");
            int m9 = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the WatchHistory constructor: uid, profile, content, stream,
                // type, season, episode, currentTime, progress. Only uid, season and episode keep
                // NULL as null, and currentTime is read as a long.
                arrayList.add(new WatchHistory(cursor.isNull(m) ? null : Integer.valueOf(cursor.getInt(m)), cursor.getInt(m2), cursor.getInt(m3), cursor.getInt(m4), cursor.getInt(m5), cursor.isNull(m6) ? null : Integer.valueOf(cursor.getInt(m6)), cursor.isNull(m7) ? null : Integer.valueOf(cursor.getInt(m7)), cursor.getLong(m8), cursor.getInt(m9)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}

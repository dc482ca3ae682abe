package app.data.db.dao;

import android.database.Cursor;

import androidx.leanback.R$raw;

import c1.v.d0.a;
import c1.v.v;

import com.welvania.iptv.database.entity.myfilms.WatchHistory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WatchHistoryQueryTask implements Callable {
    public final v statement;
    public final WatchHistoryDaoImpl dao;

    public WatchHistoryQueryTask(WatchHistoryDaoImpl watchHistoryDaoImpl, v query) {
        this.dao = watchHistoryDaoImpl;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = a.a(this.dao.__db, this.statement, false, null);
        try {
            // Column positions are fetched by name once, before the loop, and reused for every
            // row.
            int m = R$raw.m(cursor, "uid");
            int m2 = R$raw.m(cursor, "profile_id");
            int m3 = R$raw.m(cursor, "content_id");
            int m4 = R$raw.m(cursor, "stream_id");
            int m5 = R$raw.m(cursor, "type");
            int m6 = R$raw.m(cursor, "season");
            int m7 = R$raw.m(cursor, "episode");
            int m8 = R$raw.m(cursor, "currentTime");
            int m9 = R$raw.m(cursor, "progress");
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
            this.statement.l();
        }
    }
}

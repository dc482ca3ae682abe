package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.contentlist.LiveItemWatched;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LiveItemWatchedQueryTask implements Callable {
    public final RoomSQLiteQuery statement;
    public final LiveItemWatchedDao dao;

    public LiveItemWatchedQueryTask(LiveItemWatchedDao liveItemWatchedDao, RoomSQLiteQuery query) {
        this.dao = liveItemWatchedDao;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        Integer genrePos;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Column names must match the stored schema exactly, including the capital L in
            // is_Locked. Positions are fetched once for all rows.
            int m = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int m2 = CursorUtil.getColumnIndexOrThrow(cursor, "genrePos");
            int m3 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int m4 = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
            int m5 = CursorUtil.getColumnIndexOrThrow(cursor, "country_id");
            int m6 = CursorUtil.getColumnIndexOrThrow(cursor, "department_id");
            int m7 = CursorUtil.getColumnIndexOrThrow(cursor, "epg");
            int m8 = CursorUtil.getColumnIndexOrThrow(cursor, "genre_id");
            int m9 = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int m10 = CursorUtil.getColumnIndexOrThrow(cursor, "language_id");
            int m11 = CursorUtil.getColumnIndexOrThrow(cursor, "streams");
            int m12 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int m13 = CursorUtil.getColumnIndexOrThrow(cursor, "tv");
            int m14 = CursorUtil.getColumnIndexOrThrow(cursor, "is_fav");
            int m15 = CursorUtil.getColumnIndexOrThrow(cursor, "is_Locked");
            int m16 = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // For each row, any nonzero is_fav or is_Locked becomes true. The epg, streams and tv
            // text each go through their converter, which receives null for a NULL column.
            while (cursor.moveToNext()) {
                // position and genrePos stay null when their columns are NULL.
                String position = cursor.isNull(m) ? null : cursor.getString(m);
                if (cursor.isNull(m2)) {
                    genrePos = null;
                } else {
                    genrePos = Integer.valueOf(cursor.getInt(m2));
                }
                // the embedded item is null only when all of its columns are null
                LiveItem liveItem = (cursor.isNull(m3) && cursor.isNull(m4) && cursor.isNull(m5) && cursor.isNull(m6) && cursor.isNull(m7) && cursor.isNull(m8) && cursor.isNull(m9) && cursor.isNull(m10) && cursor.isNull(m11) && cursor.isNull(m12) && cursor.isNull(m13) && cursor.isNull(m14) && cursor.isNull(m15) && cursor.isNull(m16)) ? null : new LiveItem(cursor.isNull(m3) ? null : Long.valueOf(cursor.getLong(m3)), cursor.isNull(m4) ? null : cursor.getString(m4), cursor.isNull(m5) ? null : cursor.getString(m5), cursor.isNull(m6) ? null : cursor.getString(m6), this.dao.epgConverter.toEpg(cursor.isNull(m7) ? null : cursor.getString(m7)), cursor.isNull(m8) ? null : cursor.getString(m8), cursor.isNull(m9) ? null : cursor.getString(m9), cursor.isNull(m10) ? null : cursor.getString(m10), this.dao.streamsConverter.toStreams(cursor.isNull(m11) ? null : cursor.getString(m11)), cursor.isNull(m12) ? null : cursor.getString(m12), this.dao.tvConverter.toTv(cursor.isNull(m13) ? null : cursor.getString(m13)), cursor.isNull(m14) ? null : Boolean.valueOf(cursor.getInt(m14) != 0), cursor.isNull(m15) ? null : Boolean.valueOf(cursor.getInt(m15) != 0), cursor.isNull(m16) ? null : cursor.getString(m16));
                // A row whose embedded columns are all NULL still adds an entry, wrapping a null
                // LiveItem.
                arrayList.add(new LiveItemWatched(liveItem, position, genrePos));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}

/*
 * Reads the rows of a watch_history query into a list of WatchHistory objects, finding each column
 * by name and releasing the cursor and query when done.
 */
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
        // Runs without an explicit transaction, since the DAO passes false as the in-transaction
        // flag.
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Indexes are looked up by name once; a missing column throws, and finally still
            // closes the cursor and releases the query.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
            int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "stream_id");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(cursor, "season");
            int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
            int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(cursor, "currentTime");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            // Sized to the row count; no rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // uid, season and episode are checked with isNull and may be null, while the other
                // six columns are read as primitives and so are never null. For example, profile
                // 2, content 15 and season NULL give a WatchHistory with season null.
                arrayList.add(new WatchHistory(cursor.isNull(_cursorIndexOfUid) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfUid)), cursor.getInt(_cursorIndexOfProfileId), cursor.getInt(_cursorIndexOfContentId), cursor.getInt(_cursorIndexOfStreamId), cursor.getInt(_cursorIndexOfType), cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSeason)), cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfEpisode)), cursor.getLong(_cursorIndexOfCurrentTime), cursor.getInt(_cursorIndexOfProgress)));
            }
            return arrayList;
        } finally {
            // Close and release run even if reading throws, which returns the query to Room's
            // pool.
            cursor.close();
            this.statement.release();
        }
    }
}

/*
 * Reads every row of the prepared query into a LiveItemQuality built from contentId, quality and
 * qualityPosition, keeping cursor order. LiveQualityDao.getAll creates a new instance with a new
 * statement on each call, and that statement is released as soon as call() finishes.
 */
package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvania.iptv.api.models.contentlist.LiveItemQuality;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LiveQualityListCallable implements Callable {
    public final LiveQualityDao dao;
    public final RoomSQLiteQuery statement;

    public LiveQualityListCallable(LiveQualityDao liveQualityDao, RoomSQLiteQuery statement) {
        this.dao = liveQualityDao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        String contentId;
        String quality;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Positions are resolved by name once, so a missing column throws before any row is
            // read.
            int contentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            int qualityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "quality");
            int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "qualityPosition");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Both text columns keep SQL NULL as null.
                if (cursor.isNull(contentIdColumn)) {
                    contentId = null;
                } else {
                    contentId = cursor.getString(contentIdColumn);
                }
                if (cursor.isNull(qualityColumn)) {
                    quality = null;
                } else {
                    quality = cursor.getString(qualityColumn);
                }
                // qualityPosition is read with getInt and no isNull check. For example, a row (c1,
                // HD, 2) yields LiveItemQuality(c1, HD, 2).
                arrayList.add(new LiveItemQuality(contentId, quality, cursor.getInt(positionColumn)));
            }
            return arrayList;
        } finally {
            // The cursor closes and statement.release() runs on every exit, with no finalize step.
            cursor.close();
            this.statement.release();
        }
    }
}

/*
 * Reads the rows of a live_item_watched query into a list of LiveItemWatched objects, one per row.
 * Each row holds the entry's own position and genrePos plus the columns of an embedded LiveItem,
 * and the converters held on the DAO rebuild its epg, streams and tv text into objects. The cursor
 * is closed and the acquired query released in finally, so the query is given back once call()
 * returns or throws.
 */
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
        // The DAO runs this read with its in-transaction flag set to false, so it is a plain query
        // without an explicit transaction.
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Column indexes are found by name once before the loop; a missing column makes
            // getColumnIndexOrThrow throw, and finally still closes the cursor.
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int _cursorIndexOfGenrePos = CursorUtil.getColumnIndexOrThrow(cursor, "genrePos");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
            int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "country_id");
            int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(cursor, "department_id");
            int _cursorIndexOfEpg = CursorUtil.getColumnIndexOrThrow(cursor, "epg");
            int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(cursor, "genre_id");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "language_id");
            int _cursorIndexOfStreams = CursorUtil.getColumnIndexOrThrow(cursor, "streams");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int _cursorIndexOfTv = CursorUtil.getColumnIndexOrThrow(cursor, "tv");
            int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(cursor, "is_fav");
            int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "is_Locked");
            int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // Sized to the row count up front; an empty result yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String position = cursor.isNull(_cursorIndexOfPosition) ? null : cursor.getString(_cursorIndexOfPosition);
                // isNull is checked first because getInt returns a number, not null, for a NULL
                // column; here a NULL genrePos stays null.
                if (cursor.isNull(_cursorIndexOfGenrePos)) {
                    genrePos = null;
                } else {
                    genrePos = Integer.valueOf(cursor.getInt(_cursorIndexOfGenrePos));
                }
                // the embedded item is null only when all of its columns are null
                LiveItem liveItem = (cursor.isNull(_cursorIndexOfUid) && cursor.isNull(_cursorIndexOfContentId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfDepartmentId) && cursor.isNull(_cursorIndexOfEpg) && cursor.isNull(_cursorIndexOfGenreId) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfLanguageId) && cursor.isNull(_cursorIndexOfStreams) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfTv) && cursor.isNull(_cursorIndexOfIsFav) && cursor.isNull(_cursorIndexOfIsLocked) && cursor.isNull(_cursorIndexOfSort)) ? null : new LiveItem(cursor.isNull(_cursorIndexOfUid) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfUid)), cursor.isNull(_cursorIndexOfContentId) ? null : cursor.getString(_cursorIndexOfContentId), cursor.isNull(_cursorIndexOfCountryId) ? null : cursor.getString(_cursorIndexOfCountryId), cursor.isNull(_cursorIndexOfDepartmentId) ? null : cursor.getString(_cursorIndexOfDepartmentId), this.dao.epgConverter.toEpg(cursor.isNull(_cursorIndexOfEpg) ? null : cursor.getString(_cursorIndexOfEpg)), cursor.isNull(_cursorIndexOfGenreId) ? null : cursor.getString(_cursorIndexOfGenreId), cursor.isNull(_cursorIndexOfImageUrl) ? null : cursor.getString(_cursorIndexOfImageUrl), cursor.isNull(_cursorIndexOfLanguageId) ? null : cursor.getString(_cursorIndexOfLanguageId), this.dao.streamsConverter.toStreams(cursor.isNull(_cursorIndexOfStreams) ? null : cursor.getString(_cursorIndexOfStreams)), cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle), this.dao.tvConverter.toTv(cursor.isNull(_cursorIndexOfTv) ? null : cursor.getString(_cursorIndexOfTv)), cursor.isNull(_cursorIndexOfIsFav) ? null : Boolean.valueOf(cursor.getInt(_cursorIndexOfIsFav) != 0), cursor.isNull(_cursorIndexOfIsLocked) ? null : Boolean.valueOf(cursor.getInt(_cursorIndexOfIsLocked) != 0), cursor.isNull(_cursorIndexOfSort) ? null : cursor.getString(_cursorIndexOfSort));
                // Within the LiveItem, is_fav and is_Locked are integers where any non-zero value
                // means true, so 0 gives false and 1 or 2 give true. Epg, streams and tv reach
                // their converters as null when the column is NULL. For example, a row with
                // position "4", genrePos NULL and all fourteen item columns NULL becomes a
                // LiveItemWatched with a null item, "4" and null.
                arrayList.add(new LiveItemWatched(liveItem, position, genrePos));
            }
            return arrayList;
        } finally {
            // Close and release run even when a converter or column lookup throws, so neither the
            // cursor nor the pooled query is left open.
            cursor.close();
            this.statement.release();
        }
    }
}

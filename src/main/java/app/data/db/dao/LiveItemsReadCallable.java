/*
 * Maps every row of a prepared live-item query to a LiveItem. Column positions are looked up once
 * by name, and then each row's fourteen fields are read, with SQL NULL kept as Java null. The
 * DAO's three converters turn the text in the epg, streams and tv columns into objects, and the
 * is_fav and is_Locked integers become Booleans. The statement is released in the finally block,
 * so each instance serves one call.
 */
package app.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvania.iptv.api.models.contentlist.Epg;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.contentlist.Streams;
import com.welvania.iptv.api.models.epg.Tv;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LiveItemsReadCallable implements Callable {
    public final LiveItemDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LiveItemsReadCallable(LiveItemDaoImpl liveItemDaoImpl, RoomSQLiteQuery statement) {
        this.dao = liveItemDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // Runs the query on the DAO's database without copying the cursor and with no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a name is absent, so the query must select all
            // fourteen columns, with the names spelled as written here, including the capital L in
            // is_Locked.
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int contentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
            int countryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country_id");
            int departmentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "department_id");
            int epgColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epg");
            int genreIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genre_id");
            int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int languageIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language_id");
            int streamsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streams");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int tvColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tv");
            int isFavColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_fav");
            int isLockedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_Locked");
            int sortColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
            // The capacity equals the row count, so the list never grows while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Every column is checked with isNull first, so a NULL cell becomes null in the
                // LiveItem.
                Long uid = cursor.isNull(uidColumn) ? null : Long.valueOf(cursor.getLong(uidColumn));
                String contentId = cursor.isNull(contentIdColumn) ? null : cursor.getString(contentIdColumn);
                String countryId = cursor.isNull(countryIdColumn) ? null : cursor.getString(countryIdColumn);
                String departmentId = cursor.isNull(departmentIdColumn) ? null : cursor.getString(departmentIdColumn);
                String epgValue = cursor.isNull(epgColumn) ? null : cursor.getString(epgColumn);
                // The converter receives the raw text or null, and its result goes into the
                // LiveItem unchanged; an exception from it aborts the whole read.
                Epg epg = this.dao.epgConverter.toEpg(epgValue);
                String genreId = cursor.isNull(genreIdColumn) ? null : cursor.getString(genreIdColumn);
                String imageUrl = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
                String languageId = cursor.isNull(languageIdColumn) ? null : cursor.getString(languageIdColumn);
                String streamsValue = cursor.isNull(streamsColumn) ? null : cursor.getString(streamsColumn);
                Streams streams = this.dao.streamsConverter.toStreams(streamsValue);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String tvValue = cursor.isNull(tvColumn) ? null : cursor.getString(tvColumn);
                Tv tv = this.dao.tvConverter.toTv(tvValue);
                Integer isFavValue = cursor.isNull(isFavColumn) ? null : Integer.valueOf(cursor.getInt(isFavColumn));
                // NULL maps to null, 0 to false, and any other integer, such as 1 or -1, to true.
                Boolean isFav = isFavValue == null ? null : Boolean.valueOf(isFavValue.intValue() != 0);
                Integer isLockedValue = cursor.isNull(isLockedColumn) ? null : Integer.valueOf(cursor.getInt(isLockedColumn));
                Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                String sort = cursor.isNull(sortColumn) ? null : cursor.getString(sortColumn);
                // The arguments are positional and many are Strings, so if LiveItem's constructor
                // were reordered this line would still compile but would fill the wrong fields.
                arrayList.add(new LiveItem(uid, contentId, countryId, departmentId, epg, genreId, imageUrl, languageId, streams, title, tv, isFav, isLocked, sort));
            }
            return arrayList;
        } finally {
            // The cursor closes and statement.release() runs on every exit, even when a converter
            // throws.
            cursor.close();
            this.statement.release();
        }
    }
}

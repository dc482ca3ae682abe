/*
 * Turns each row of a live_item query into a LiveItem and returns them as a list, and serves as
 * the body of the Flow built by getAllByLanguage. Column positions are looked up by name once
 * before the loop. Each row is then read field by field: text columns stay strings, epg, streams
 * and tv are rebuilt through the dao's converters, and is_fav and is_Locked come back as nullable
 * booleans. The cursor is closed in finally, while the query is kept, so call can run again with
 * the same bound statement.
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
import java.util.List;
import java.util.concurrent.Callable;

public class LiveItemListQueryCallable implements Callable<List<LiveItem>> {
    /**
     * The dao supplies the database and the three converters.
     */
    public final LiveItemDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LiveItemListQueryCallable(LiveItemDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * query's release is called here, not in call. So call never releases it; that happens only when
     * this object is collected.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<LiveItem> call() throws Exception {
        // false skips DBUtil's copying of the cursor, and null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        ArrayList<LiveItem> result;
        try {
            // getColumnIndexOrThrow throws at once if the result set lacks any of the fourteen
            // names, instead of the loop reading an index of -1.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
            int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
            int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "department_id");
            int _cursorIndexOfEpg = CursorUtil.getColumnIndexOrThrow(_cursor, "epg");
            int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
            int _cursorIndexOfStreams = CursorUtil.getColumnIndexOrThrow(_cursor, "streams");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfTv = CursorUtil.getColumnIndexOrThrow(_cursor, "tv");
            int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
            int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_Locked");
            int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            // getCount sizes the list up front; with no rows the loop never runs and an empty
            // list, not null, is returned.
            result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0.
            while (_cursor.moveToNext()) {
                // Each column is checked with isNull first, so a NULL cell becomes null in the
                // LiveItem instead of a number or string.
                Long uid = _cursor.isNull(_cursorIndexOfUid) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUid));
                String contentString = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
                String countryString = _cursor.isNull(_cursorIndexOfCountryId) ? null : _cursor.getString(_cursorIndexOfCountryId);
                String departmentString = _cursor.isNull(_cursorIndexOfDepartmentId) ? null : _cursor.getString(_cursorIndexOfDepartmentId);
                String epgString;
                if (_cursor.isNull(_cursorIndexOfEpg)) {
                    epgString = null;
                } else {
                    epgString = _cursor.getString(_cursorIndexOfEpg);
                }
                // The converter is called even when the column was NULL, so toEpg receives null in
                // that case.
                Epg _tmpEpg1 = this.dao.epgConverter.toEpg(epgString);
                String genreString = _cursor.isNull(_cursorIndexOfGenreId) ? null : _cursor.getString(_cursorIndexOfGenreId);
                String imageString = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                String languageString = _cursor.isNull(_cursorIndexOfLanguageId) ? null : _cursor.getString(_cursorIndexOfLanguageId);
                String streamsString = _cursor.isNull(_cursorIndexOfStreams) ? null : _cursor.getString(_cursorIndexOfStreams);
                Streams _tmpStreams1 = this.dao.streamsConverter.toStreams(streamsString);
                String titleString = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String tvString = _cursor.isNull(_cursorIndexOfTv) ? null : _cursor.getString(_cursorIndexOfTv);
                Tv _tmpTv1 = this.dao.tvConverter.toTv(tvString);
                Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsFav)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFav));
                }
                Boolean _tmp_IsFav;
                if (_tmp == null) {
                    _tmp_IsFav = null;
                } else {
                    // Any non-zero integer reads as true, so a stored 1 gives true and 0 gives
                    // false; NULL stays null.
                    _tmp_IsFav = _tmp.intValue() != 0;
                }
                Integer _tmp2;
                if (_cursor.isNull(_cursorIndexOfIsLocked)) {
                    _tmp2 = null;
                } else {
                    _tmp2 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsLocked));
                }
                Boolean _tmp_IsLocked;
                if (_tmp2 == null) {
                    _tmp_IsLocked = null;
                } else {
                    _tmp_IsLocked = _tmp2.intValue() != 0;
                }
                String sortString;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                    sortString = null;
                } else {
                    sortString = _cursor.getString(_cursorIndexOfSort);
                }
                // The argument order must match the LiveItem constructor: uid first and sort last,
                // the same order the insertion adapter binds.
                result.add(new LiveItem(uid, contentString, countryString, departmentString, _tmpEpg1, genreString, imageString, languageString, _tmpStreams1, titleString, _tmpTv1, _tmp_IsFav, _tmp_IsLocked, sortString));
            }
        } finally {
            // Closing here runs on success and on a throw from any getter or converter; the query
            // is left open for later calls.
            _cursor.close();
        }
        return result;
    }
}

package app.data.db.dao;

import android.database.Cursor;

import androidx.leanback.R$raw;

import com.welvania.iptv.api.models.contentlist.Epg;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.contentlist.Streams;
import com.welvania.iptv.api.models.epg.Tv;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LiveItemsReadCallable implements Callable {
    public final LiveItemDaoImpl dao;
    public final c1.v.v statement;

    public LiveItemsReadCallable(LiveItemDaoImpl liveItemDaoImpl, c1.v.v statement) {
        this.dao = liveItemDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Cursor cursor = c1.v.d0.a.a(this.dao.database, this.statement, false, null);
        try {
            // Indexes are found by name, so "is_Locked" must keep its exact spelling to match the
            // column.
            int uidColumn = R$raw.m(cursor, "uid");
            int contentIdColumn = R$raw.m(cursor, "content_id");
            int countryIdColumn = R$raw.m(cursor, "country_id");
            int departmentIdColumn = R$raw.m(cursor, "department_id");
            int epgColumn = R$raw.m(cursor, "epg");
            int genreIdColumn = R$raw.m(cursor, "genre_id");
            int imageUrlColumn = R$raw.m(cursor, "image_url");
            int languageIdColumn = R$raw.m(cursor, "language_id");
            int streamsColumn = R$raw.m(cursor, "streams");
            int titleColumn = R$raw.m(cursor, "title");
            int tvColumn = R$raw.m(cursor, "tv");
            int isFavColumn = R$raw.m(cursor, "is_fav");
            int isLockedColumn = R$raw.m(cursor, "is_Locked");
            int sortColumn = R$raw.m(cursor, "sort");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Long uid = cursor.isNull(uidColumn) ? null : Long.valueOf(cursor.getLong(uidColumn));
                String contentId = cursor.isNull(contentIdColumn) ? null : cursor.getString(contentIdColumn);
                String countryId = cursor.isNull(countryIdColumn) ? null : cursor.getString(countryIdColumn);
                String departmentId = cursor.isNull(departmentIdColumn) ? null : cursor.getString(departmentIdColumn);
                String epgValue = cursor.isNull(epgColumn) ? null : cursor.getString(epgColumn);
                // Converters also receive null when the stored text is SQL NULL, so they must
                // accept null input.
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
                // Three states: SQL NULL gives null, 0 gives false, and any other value gives
                // true, so 2 reads as true.
                Boolean isFav = isFavValue == null ? null : Boolean.valueOf(isFavValue.intValue() != 0);
                Integer isLockedValue = cursor.isNull(isLockedColumn) ? null : Integer.valueOf(cursor.getInt(isLockedColumn));
                Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                String sort = cursor.isNull(sortColumn) ? null : cursor.getString(sortColumn);
                // These fourteen arguments must stay in the order the LiveItem constructor
                // declares.
                arrayList.add(new LiveItem(uid, contentId, countryId, departmentId, epg, genreId, imageUrl, languageId, streams, title, tv, isFav, isLocked, sort));
            }
            return arrayList;
        } finally {
            // The cursor closes and statement.l() runs on every exit, even when a converter
            // throws.
            cursor.close();
            this.statement.l();
        }
    }
}

/*
 * Maps one LiveItem onto an INSERT OR REPLACE into live_item, so a row that conflicts on a unique
 * or primary key is replaced rather than rejected. Plain string fields are bound as text, the epg,
 * streams and tv objects are serialized with each converter's Gson instance, and the two nullable
 * booleans become 1, 0 or NULL. Room's EntityInsertionAdapter calls bind after compiling the text
 * from createQuery.
 */
package app.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvania.iptv.api.models.contentlist.LiveItem;

/**
 * Writes one LiveItem into the fourteen placeholders of the statement text returned by createQuery. Each
 * index used in bind must match the column order listed there.
 */
public class LiveItemInsertionAdapter extends EntityInsertionAdapter<LiveItem> {
    /**
     * The owning dao, read in bind for its three converters.
     */
    public final LiveItemDaoImpl liveItemDao;

    @Override
    public void bind(SupportSQLiteStatement statement, LiveItem value) {
        // uid is a boxed Long; null goes to bindNull because bindLong takes a primitive and would
        // fail on unboxing.
        if (value.uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.uid);
        }
        String contentString = value.contentId;
        if (contentString == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contentString);
        }
        String countryString = value.countryId;
        if (countryString == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, countryString);
        }
        String departmentString = value.departmentId;
        if (departmentString == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, departmentString);
        }
        // The epg object becomes JSON text through the converter's Gson directly, not through a
        // converter method; if toJson returns null, index 5 gets NULL.
        String epgString = this.liveItemDao.epgConverter.gson.toJson(value.epg);
        if (epgString == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, epgString);
        }
        String genreString = value.genreId;
        if (genreString == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, genreString);
        }
        String imageString = value.imageUrl;
        if (imageString == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, imageString);
        }
        String languageString = value.languageId;
        if (languageString == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, languageString);
        }
        String streamsString = this.liveItemDao.streamsConverter.gson.toJson(value.streams);
        if (streamsString == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, streamsString);
        }
        String titleString = value.title;
        if (titleString == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, titleString);
        }
        String tvString = this.liveItemDao.tvConverter.gson.toJson(value.tv);
        if (tvString == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, tvString);
        }
        // isFav true becomes 1 and false becomes 0, so getByFavorite can match it with is_fav = 1
        // or 0; null stays NULL.
        Integer fav = null;
        if (value.isFav != null) {
            fav = value.isFav ? 1 : 0;
        }
        if (fav == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, fav.intValue());
        }
        // isLocked follows the same 1, 0, NULL mapping at index 13.
        Integer locked = null;
        if (value.isLocked != null) {
            locked = value.isLocked ? 1 : 0;
        }
        if (locked == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, locked.intValue());
        }
        String sortString = value.sort;
        if (sortString == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, sortString);
        }
    }

    @Override
    public String createQuery() {
        // Fourteen columns; the backticked names include is_Locked with a capital L, which the
        // list reader looks up with the same spelling.
        return "INSERT OR REPLACE INTO `live_item` (`uid`,`content_id`,`country_id`,`department_id`,`epg`,`genre_id`,`image_url`,`language_id`,`streams`,`title`,`tv`,`is_fav`,`is_Locked`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public LiveItemInsertionAdapter(LiveItemDaoImpl dao, RoomDatabase database) {
        super(database);
        this.liveItemDao = dao;
    }
}

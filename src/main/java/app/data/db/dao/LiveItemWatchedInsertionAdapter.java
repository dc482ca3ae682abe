/*
 * Writes a LiveItemWatched into live_item_watched with INSERT OR REPLACE, storing its own position
 * and genrePos followed by the fields of its embedded LiveItem flattened into columns 3 to 16. The
 * embedded part follows the same rules as the live_item adapter: strings as text, epg, streams and
 * tv as JSON from the converters' Gson instances, and booleans as 1, 0 or NULL.
 */
package app.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvania.iptv.api.models.contentlist.LiveItemWatched;

public class LiveItemWatchedInsertionAdapter extends EntityInsertionAdapter<LiveItemWatched> {
    /**
     * The dao whose three converters supply the Gson instances used for the JSON columns.
     */
    public final LiveItemWatchedDao liveItemWatchedDao;

    @Override
    public void bind(SupportSQLiteStatement statement, LiveItemWatched value) {
        // position is a string field and goes in as text at index 1; null becomes NULL.
        if (value.position == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.position);
        }
        if (value.genrePos == null) {
            statement.bindNull(2);
        } else {
            // genrePos is unboxed and widened from int to long before bindLong.
            statement.bindLong(2, value.genrePos.intValue());
        }
        // With no liveItem, all fourteen embedded indices from 3 to 16 go to bindNull and the method
        // returns early.
        if (value.liveItem == null) {
            statement.bindNull(3);
            statement.bindNull(4);
            statement.bindNull(5);
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            return;
        }
        Integer flag;
        // From here each index is two higher than in LiveItemInsertionAdapter, because position
        // and genrePos take indices 1 and 2; uid, for example, is index 1 there and 3 here.
        if (value.liveItem.uid == null) {
            statement.bindNull(3);
        } else {
            // bindLong takes a primitive long, so the null check above keeps the boxed uid from
            // being unboxed when it is absent.
            statement.bindLong(3, value.liveItem.uid);
        }
        if (value.liveItem.contentId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.liveItem.contentId);
        }
        if (value.liveItem.countryId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.liveItem.countryId);
        }
        if (value.liveItem.departmentId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.liveItem.departmentId);
        }
        // json is reused for the three converter outputs, and each output is checked for null
        // before binding.
        String json = this.liveItemWatchedDao.epgConverter.gson.toJson(value.liveItem.epg);
        // A null JSON string binds NULL at index 7 rather than reaching bindString.
        if (json == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, json);
        }
        if (value.liveItem.genreId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.liveItem.genreId);
        }
        if (value.liveItem.imageUrl == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.liveItem.imageUrl);
        }
        if (value.liveItem.languageId == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.liveItem.languageId);
        }
        json = this.liveItemWatchedDao.streamsConverter.gson.toJson(value.liveItem.streams);
        if (json == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, json);
        }
        if (value.liveItem.title == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.liveItem.title);
        }
        json = this.liveItemWatchedDao.tvConverter.gson.toJson(value.liveItem.tv);
        if (json == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, json);
        }
        // flag is reused below for isLocked. Both follow the LiveItem rule: null stays null, true
        // becomes 1, false becomes 0.
        if (value.liveItem.isFav == null) {
            flag = null;
        } else {
            flag = Integer.valueOf(value.liveItem.isFav.booleanValue() ? 1 : 0);
        }
        // Example: isFav true gives flag 1 and bindLong(14, 1); isFav null leaves flag null, and
        // index 14 gets NULL.
        if (flag == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, flag.intValue());
        }
        if (value.liveItem.isLocked == null) {
            flag = null;
        } else {
            flag = Integer.valueOf(value.liveItem.isLocked.booleanValue() ? 1 : 0);
        }
        if (flag == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, flag.intValue());
        }
        if (value.liveItem.sort == null) {
            statement.bindNull(16);
        } else {
            // sort is the last embedded field and fills index 16, the final placeholder.
            statement.bindString(16, value.liveItem.sort);
        }
    }

    @Override
    public String createQuery() {
        // Sixteen columns in bind order: position and genrePos first, then the fourteen live_item
        // column names in the same order as that table's insert.
        return "INSERT OR REPLACE INTO `live_item_watched` (`position`,`genrePos`,`uid`,`content_id`,`country_id`,`department_id`,`epg`,`genre_id`,`image_url`,`language_id`,`streams`,`title`,`tv`,`is_fav`,`is_Locked`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The database is passed to Room's base class, which compiles the statement text from
     * createQuery.
     */
    public LiveItemWatchedInsertionAdapter(LiveItemWatchedDao dao, RoomDatabase database) {
        super(database);
        this.liveItemWatchedDao = dao;
    }
}

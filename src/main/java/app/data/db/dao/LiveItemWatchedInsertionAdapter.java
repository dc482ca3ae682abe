package app.data.db.dao;

import c1.v.g;
import c1.v.s;
import c1.x.a.f;

import com.welvania.iptv.api.models.contentlist.LiveItemWatched;

/**
 * Binds position and genrePos first, then the fourteen LiveItem columns shifted by two: uid at 3
 * through sort at 16.
 */
public class LiveItemWatchedInsertionAdapter extends g<LiveItemWatched> {
    public final LiveItemWatchedDao liveItemWatchedDao;

    @Override
    public void e(f statement, LiveItemWatched value) {
        if (value.position == null) {
            statement.w(1);
        } else {
            statement.p(1, value.position);
        }
        if (value.genrePos == null) {
            statement.w(2);
        } else {
            // genrePos is unboxed and widened from int to long before I.
            statement.I(2, (long) value.genrePos.intValue());
        }
        // With no liveItem, all fourteen embedded indices from 3 to 16 go to w and the method
        // returns early.
        if (value.liveItem == null) {
            statement.w(3);
            statement.w(4);
            statement.w(5);
            statement.w(6);
            statement.w(7);
            statement.w(8);
            statement.w(9);
            statement.w(10);
            statement.w(11);
            statement.w(12);
            statement.w(13);
            statement.w(14);
            statement.w(15);
            statement.w(16);
            return;
        }
        Integer fav;
        if (value.liveItem.uid == null) {
            statement.w(3);
        } else {
            statement.I(3, value.liveItem.uid);
        }
        if (value.liveItem.contentId == null) {
            statement.w(4);
        } else {
            statement.p(4, value.liveItem.contentId);
        }
        if (value.liveItem.countryId == null) {
            statement.w(5);
        } else {
            statement.p(5, value.liveItem.countryId);
        }
        if (value.liveItem.departmentId == null) {
            statement.w(6);
        } else {
            statement.p(6, value.liveItem.departmentId);
        }
        // str is reused for the three converter outputs, and each output is checked for null
        // before binding.
        String str = this.liveItemWatchedDao.epgConverter.gson.toJson(value.liveItem.epg);
        if (str == null) {
            statement.w(7);
        } else {
            statement.p(7, str);
        }
        if (value.liveItem.genreId == null) {
            statement.w(8);
        } else {
            statement.p(8, value.liveItem.genreId);
        }
        if (value.liveItem.imageUrl == null) {
            statement.w(9);
        } else {
            statement.p(9, value.liveItem.imageUrl);
        }
        if (value.liveItem.languageId == null) {
            statement.w(10);
        } else {
            statement.p(10, value.liveItem.languageId);
        }
        str = this.liveItemWatchedDao.streamsConverter.gson.toJson(value.liveItem.streams);
        if (str == null) {
            statement.w(11);
        } else {
            statement.p(11, str);
        }
        if (value.liveItem.title == null) {
            statement.w(12);
        } else {
            statement.p(12, value.liveItem.title);
        }
        str = this.liveItemWatchedDao.tvConverter.gson.toJson(value.liveItem.tv);
        if (str == null) {
            statement.w(13);
        } else {
            statement.p(13, str);
        }
        // fav is reused below for isLocked. Both follow the LiveItem rule: null stays null, true
        // becomes 1, false becomes 0.
        if (value.liveItem.isFav == null) {
            fav = null;
        } else {
            boolean z;
            if (value.liveItem.isFav.booleanValue()) {
                z = true;
            } else {
                z = false;
            }
            fav = Integer.valueOf(z ? 1 : 0);
        }
        if (fav == null) {
            statement.w(14);
        } else {
            statement.I(14, (long) fav.intValue());
        }
        if (value.liveItem.isLocked == null) {
            fav = null;
        } else {
            boolean z2;
            if (value.liveItem.isLocked.booleanValue()) {
                z2 = true;
            } else {
                z2 = false;
            }
            fav = Integer.valueOf(z2 ? 1 : 0);
        }
        if (fav == null) {
            statement.w(15);
        } else {
            statement.I(15, (long) fav.intValue());
        }
        if (value.liveItem.sort == null) {
            statement.w(16);
        } else {
            statement.p(16, value.liveItem.sort);
        }
    }

    @Override
    public String c() {
        // The embedded columns keep live_item's names, including is_Locked, after position and
        // genrePos.
        return "INSERT OR REPLACE INTO `live_item_watched` (`position`,`genrePos`,`uid`,`content_id`,`country_id`,`department_id`,`epg`,`genre_id`,`image_url`,`language_id`,`streams`,`title`,`tv`,`is_fav`,`is_Locked`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public LiveItemWatchedInsertionAdapter(LiveItemWatchedDao dao, s database) {
        super(database);
        this.liveItemWatchedDao = dao;
    }
}

package app.data.db.dao;

import c1.v.g;
import c1.v.s;
import c1.x.a.f;

import com.welvania.iptv.api.models.contentlist.LiveItem;

/**
 * Writes one LiveItem into the fourteen placeholders of the statement text returned by c. Each
 * index used in e must match the column order listed there.
 */
public class LiveItemInsertionAdapter extends g<LiveItem> {
    public final LiveItemDaoImpl liveItemDao;

    @Override
    public void e(f statement, LiveItem value) {
        if (value.uid == null) {
            statement.w(1);
        } else {
            statement.I(1, value.uid);
        }
        String contentString = value.contentId;
        if (contentString == null) {
            statement.w(2);
        } else {
            statement.p(2, contentString);
        }
        String countryString = value.countryId;
        if (countryString == null) {
            statement.w(3);
        } else {
            statement.p(3, countryString);
        }
        String departmentString = value.departmentId;
        if (departmentString == null) {
            statement.w(4);
        } else {
            statement.p(4, departmentString);
        }
        // epg, streams and tv are stored as text produced by each converter's gson. A null result
        // takes the same null path as the plain fields.
        String epgString = this.liveItemDao.epgConverter.gson.toJson(value.epg);
        if (epgString == null) {
            statement.w(5);
        } else {
            statement.p(5, epgString);
        }
        String genreString = value.genreId;
        if (genreString == null) {
            statement.w(6);
        } else {
            statement.p(6, genreString);
        }
        String imageString = value.imageUrl;
        if (imageString == null) {
            statement.w(7);
        } else {
            statement.p(7, imageString);
        }
        String languageString = value.languageId;
        if (languageString == null) {
            statement.w(8);
        } else {
            statement.p(8, languageString);
        }
        String streamsString = this.liveItemDao.streamsConverter.gson.toJson(value.streams);
        if (streamsString == null) {
            statement.w(9);
        } else {
            statement.p(9, streamsString);
        }
        String titleString = value.title;
        if (titleString == null) {
            statement.w(10);
        } else {
            statement.p(10, titleString);
        }
        String tvString = this.liveItemDao.tvConverter.gson.toJson(value.tv);
        if (tvString == null) {
            statement.w(11);
        } else {
            statement.p(11, tvString);
        }
        // isFav and isLocked become 1 for true and 0 for false, and null stays null, so all three
        // states are stored.
        Integer fav = null;
        if (value.isFav != null) {
            fav = value.isFav ? 1 : 0;
        }
        if (fav == null) {
            statement.w(12);
        } else {
            statement.I(12, fav.intValue());
        }
        Integer locked = null;
        if (value.isLocked != null) {
            locked = value.isLocked ? 1 : 0;
        }
        if (locked == null) {
            statement.w(13);
        } else {
            statement.I(13, locked.intValue());
        }
        String sortString = value.sort;
        if (sortString == null) {
            statement.w(14);
        } else {
            statement.p(14, sortString);
        }
    }

    @Override
    public String c() {
        // With INSERT OR REPLACE, a row that conflicts on a key or unique constraint replaces the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `live_item` (`uid`,`content_id`,`country_id`,`department_id`,`epg`,`genre_id`,`image_url`,`language_id`,`streams`,`title`,`tv`,`is_fav`,`is_Locked`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public LiveItemInsertionAdapter(LiveItemDaoImpl dao, s database) {
        super(database);
        this.liveItemDao = dao;
    }
}

package app.data.db.dao;

import com.welvania.iptv.api.models.contentlist.LiveItemQuality;

/**
 * Binds one LiveItemQuality to the three placeholders of the statement returned by c().
 */
public class LiveQualityInsertAdapter extends c1.v.g {
    public LiveQualityInsertAdapter(LiveQualityDao liveQualityDao, c1.v.s database) {
        super(database);
    }

    @Override // c1.v.g
    public void e(c1.x.a.f statement, Object entity) {
        LiveItemQuality quality = (LiveItemQuality) entity;
        String contentId = quality.contentId;
        if (contentId == null) {
            statement.w(1);
        } else {
            statement.p(1, contentId);
        }
        String qualityName = quality.quality;
        if (qualityName == null) {
            statement.w(2);
        } else {
            statement.p(2, qualityName);
        }
        // qualityPosition is widened to long for binding.
        statement.I(3, (long) quality.qualityPosition);
    }

    @Override
    public String c() {
        // OR REPLACE means a row that conflicts on a unique key is replaced instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `live_item_quality` (`contentId`,`quality`,`qualityPosition`) VALUES (?,?,?)";
    }
}

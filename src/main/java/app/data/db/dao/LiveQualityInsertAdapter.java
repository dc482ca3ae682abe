/*
 * EntityInsertionAdapter for live_item_quality. Room takes the SQL from createQuery and calls bind
 * for each entity inserted; LiveQualityDao's insert callable is the caller.
 */
package app.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvania.iptv.api.models.contentlist.LiveItemQuality;

/**
 * Binds one LiveItemQuality to the three placeholders of the statement returned by createQuery().
 */
public class LiveQualityInsertAdapter extends EntityInsertionAdapter {
    public LiveQualityInsertAdapter(LiveQualityDao liveQualityDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException for any other entity type.
        LiveItemQuality quality = (LiveItemQuality) entity;
        String contentId = quality.contentId;
        // A null string goes through bindNull rather than bindString and is stored as SQL NULL.
        if (contentId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contentId);
        }
        String qualityName = quality.quality;
        if (qualityName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, qualityName);
        }
        // qualityPosition has no null branch and is always bound as a long.
        statement.bindLong(3, quality.qualityPosition);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `live_item_quality` (`contentId`,`quality`,`qualityPosition`) VALUES (?,?,?)";
    }
}

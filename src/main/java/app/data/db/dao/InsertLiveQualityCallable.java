/*
 * Writes one LiveItemQuality through LiveQualityDao's insertion adapter inside a transaction, so
 * that LiveQualityDao.insert can run it via CoroutinesRoom.execute; it returns kotlin Unit.
 */
package app.data.db.dao;

import com.welvania.iptv.api.models.contentlist.LiveItemQuality;

import java.util.concurrent.Callable;

public class InsertLiveQualityCallable implements Callable {
    public final LiveQualityDao dao;
    public final LiveItemQuality quality;

    public InsertLiveQualityCallable(LiveQualityDao liveQualityDao, LiveItemQuality liveItemQuality) {
        this.dao = liveQualityDao;
        this.quality = liveItemQuality;
    }

    /**
     * setTransactionSuccessful() runs only if the insert returns without throwing; database.endTransaction() runs on every exit.
     */
    @Override
    public Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE replaces a row that conflicts on a unique key
            // instead of failing.
            this.dao.insertAdapter.insert(this.quality);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

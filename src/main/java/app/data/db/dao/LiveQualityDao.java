package app.data.db.dao;

import com.welvania.iptv.api.models.contentlist.LiveItemQuality;

public final class LiveQualityDao {
    public final c1.v.x deleteAllQuery;
    public final c1.v.s database;
    public final c1.v.g<LiveItemQuality> insertAdapter;

    /**
     * The insert adapter and the delete-all query are both built against this same database.
     */
    public LiveQualityDao(c1.v.s database) {
        this.database = database;
        insertAdapter = new LiveQualityInsertAdapter(this, database);
        deleteAllQuery = new DeleteAllLiveQualityQuery(this, database);
    }
}

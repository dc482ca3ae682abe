package app.data.db.dao;

import app.data.db.vod.VodFav;
import app.data.db.vod.VodProgress;

import c1.v.g;
import c1.v.s;
import c1.v.x;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the database handle and exactly one instance of each adapter and query. All are built once
 * here and shared by callers through these fields.
 */
public final class VodDaoImpl implements VodDao {
    public final s database;
    public final g<VodFav> vodFavInsertionAdapter;
    public final g<VodProgress> vodWatchHistoryInsertionAdapter;
    public final x deleteVodFavByVodIdQuery;
    public final x deleteAllVodFavQuery;
    public final x deleteVodWatchHistoryByVodIdQuery;
    public final x deleteAllVodWatchHistoryQuery;

    public VodDaoImpl(s database) {
        this.database = database;
        this.vodFavInsertionAdapter = new VodFavInsertAdapter(this, database);
        this.vodWatchHistoryInsertionAdapter = new VodWatchHistoryInsertionAdapter(this, database);
        new AtomicBoolean(false);
        // Every query object is built against the same database passed in, so vod favourites and
        // watch history share one handle.
        this.deleteVodFavByVodIdQuery = new VodFavDeleteByVodIdQuery(this, database);
        this.deleteAllVodFavQuery = new VodFavDeleteAllQuery(this, database);
        this.deleteVodWatchHistoryByVodIdQuery = new VodWatchHistoryDeleteByVodIdQuery(this, database);
        this.deleteAllVodWatchHistoryQuery = new VodWatchHistoryDeleteAllQuery(this, database);
    }
}

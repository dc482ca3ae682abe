package app.data.db.dao;

import app.data.db.series.SeriesFav;
import app.data.db.series.SeriesProgress;

import c1.v.g;
import c1.v.s;
import c1.v.x;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the database handle and exactly one instance of each adapter and query. All are built once
 * here and reached through this object by the callables.
 */
public final class SeriesDaoImpl implements ContentDao {
    public final s database;
    public final g<SeriesFav> seriesFavInsertionAdapter;
    public final g<SeriesProgress> seriesWatchHistoryInsertionAdapter;
    public final x deleteSeriesFavBySeriesIdQuery;
    public final x deleteAllSeriesFavQuery;
    public final x deleteAllSeriesWatchHistoryQuery;

    public SeriesDaoImpl(s database) {
        this.database = database;
        // Each adapter and query is built against the same database passed in, so every series
        // operation uses one handle.
        this.seriesFavInsertionAdapter = new SeriesFavInsertAdapter(this, database);
        this.seriesWatchHistoryInsertionAdapter = new SeriesWatchHistoryInsertionAdapter(this, database);
        new AtomicBoolean(false);
        this.deleteSeriesFavBySeriesIdQuery = new SeriesFavDeleteBySeriesIdQuery(this, database);
        this.deleteAllSeriesFavQuery = new SeriesFavDeleteAllQuery(this, database);
        this.deleteAllSeriesWatchHistoryQuery = new SeriesWatchHistoryDeleteAllQuery(this, database);
    }
}

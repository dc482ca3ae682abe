package app.data.db.dao;

import app.data.db.converter.EpgConverter;
import app.data.db.converter.StreamsConverter;
import app.data.db.converter.TvConverter;

import c1.v.g;
import c1.v.s;
import c1.v.x;

import com.welvania.iptv.api.models.contentlist.LiveItemWatched;

/**
 * Statements and the insert adapter are built once per DAO and reused by every task. The
 * converters are shared by all reads that map the epg, streams and tv columns.
 */
public final class LiveItemWatchedDao {
    public final s __db;
    public final x deleteAllStatement;
    public final x deleteByContentStatement;
    public final x deleteLatestStatement;
    public final EpgConverter epgConverter = new EpgConverter();
    public final g<LiveItemWatched> liveItemWatchedInsertionAdapter;
    public final StreamsConverter streamsConverter = new StreamsConverter();
    public final TvConverter tvConverter = new TvConverter();

    public LiveItemWatchedDao(s database) {
        this.__db = database;
        this.liveItemWatchedInsertionAdapter = new LiveItemWatchedInsertionAdapter(this, database);
        this.deleteByContentStatement = new LiveItemWatchedDeleteByContentQuery(this, database);
        this.deleteLatestStatement = new LiveItemWatchedDeleteLatestQuery(this, database);
        this.deleteAllStatement = new LiveItemWatchedDeleteAllQuery(this, database);
    }
}

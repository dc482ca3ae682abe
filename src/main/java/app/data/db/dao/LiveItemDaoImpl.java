package app.data.db.dao;

import app.data.db.converter.EpgConverter;
import app.data.db.converter.StreamsConverter;
import app.data.db.converter.TvConverter;

import c1.v.g;
import c1.v.s;
import c1.v.x;

import com.welvania.iptv.api.models.contentlist.LiveItem;

public final class LiveItemDaoImpl {
    public final s database;
    /**
     * Field initializers run before the constructor body, so the converters exist before the
     * insertion adapter is built. The adapter reads them through this object on every insert.
     */
    public final EpgConverter epgConverter = new EpgConverter();
    public final g<LiveItem> liveItemInsertionAdapter;
    public final StreamsConverter streamsConverter = new StreamsConverter();
    public final TvConverter tvConverter = new TvConverter();
    public final x deleteLiveItemByContentIdQuery;
    public final x deleteAllLiveItemQuery;

    public LiveItemDaoImpl(s database) {
        this.database = database;
        this.liveItemInsertionAdapter = new LiveItemInsertionAdapter(this, database);
        this.deleteLiveItemByContentIdQuery = new LiveItemDeleteByContentIdQuery(this, database);
        this.deleteAllLiveItemQuery = new LiveItemDeleteAllQuery(this, database);
    }
}

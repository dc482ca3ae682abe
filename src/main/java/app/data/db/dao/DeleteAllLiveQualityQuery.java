package app.data.db.dao;

public class DeleteAllLiveQualityQuery extends c1.v.x {
    public DeleteAllLiveQualityQuery(LiveQualityDao liveQualityDao, c1.v.s database) {
        super(database);
    }

    /**
     * Takes no arguments and removes every row from live_item_quality.
     */
    @Override // c1.v.x
    public String c() {
        return "DELETE FROM live_item_quality";
    }
}

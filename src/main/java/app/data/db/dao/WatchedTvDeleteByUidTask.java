package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class WatchedTvDeleteByUidTask implements Callable {
    public final VodDaoImpl dao;
    public final long uid;

    public WatchedTvDeleteByUidTask(VodDaoImpl vodDao, long uid) {
        this.dao = vodDao;
        this.uid = uid;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement acquire = this.dao.deleteVodFavByVodIdQuery.acquire();
        // uid fills index 1 of the statement held in deleteVodFavByVodIdQuery. It is bound before
        // database.beginTransaction().
        acquire.bindLong(1, this.uid);
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // This runs whether the delete succeeds or throws, always before the statement is
            // released.
            this.dao.database.endTransaction();
            this.dao.deleteVodFavByVodIdQuery.release(acquire);
        }
    }
}

package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class VodFavDeleteAllCallable implements Callable {
    public final VodDaoImpl dao;

    public VodFavDeleteAllCallable(VodDaoImpl vodDao) {
        this.dao = vodDao;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement acquire = this.dao.deleteAllVodFavQuery.acquire();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.dao.database.endTransaction();
            this.dao.deleteAllVodFavQuery.release(acquire);
            throw e;
        }
        this.dao.database.endTransaction();
        this.dao.deleteAllVodFavQuery.release(acquire);
        return kotlin.Unit.INSTANCE;
    }
}

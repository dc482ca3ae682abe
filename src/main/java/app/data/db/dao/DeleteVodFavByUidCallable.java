package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteVodFavByUidCallable implements Callable {
    public final VodDaoImpl dao;
    public final long uid;

    public DeleteVodFavByUidCallable(VodDaoImpl vodDaoImpl, long uid) {
        this.dao = vodDaoImpl;
        this.uid = uid;
    }

    /**
     * Binds uid to placeholder 1 and runs the statement; setTransactionSuccessful() runs only when executeUpdateDelete() returns normally.
     */
    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.deleteVodWatchHistoryByVodIdQuery.acquire();
        statement.bindLong(1, this.uid);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteVodWatchHistoryByVodIdQuery.release(statement);
        }
    }
}

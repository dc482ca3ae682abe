package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class LiveItemDeleteAllCallable implements Callable<Unit> {
    public final LiveItemDaoImpl dao;

    public LiveItemDeleteAllCallable(LiveItemDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() throws Exception {
        // Cleanup is split in two. On a throw, endTransaction runs and the statement is released before
        // rethrowing. On success, endTransaction runs and then the statement is released.
        SupportSQLiteStatement statement = this.dao.deleteAllLiveItemQuery.acquire();
        this.dao.database.beginTransaction();
        Unit result;
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            this.dao.database.endTransaction();
            this.dao.deleteAllLiveItemQuery.release(statement);
            throw e;
        }
        this.dao.database.endTransaction();
        this.dao.deleteAllLiveItemQuery.release(statement);
        return result;
    }
}

/*
 * Runs the shared delete-all statement inside one database transaction and returns Unit to the
 * coroutine caller.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class LiveItemWatchedDeleteAllTask implements Callable {
    public final LiveItemWatchedDao dao;

    public LiveItemWatchedDeleteAllTask(LiveItemWatchedDao liveItemWatchedDao) {
        this.dao = liveItemWatchedDao;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.deleteAllStatement.acquire();
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            // A throw before setTransactionSuccessful leaves the transaction unmarked, so ending
            // it rolls the delete back; the statement is released before the error is rethrown.
            this.dao.__db.endTransaction();
            this.dao.deleteAllStatement.release(statement);
            throw e;
        }
        // The success path repeats end and release, so the shared statement is returned on this
        // path too.
        this.dao.__db.endTransaction();
        this.dao.deleteAllStatement.release(statement);
        return kotlin.Unit.INSTANCE;
    }
}

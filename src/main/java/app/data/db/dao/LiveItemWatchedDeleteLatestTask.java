/*
 * Deletes the live_item_watched row with the largest uid inside a transaction using the shared
 * delete-latest statement, and returns Unit.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class LiveItemWatchedDeleteLatestTask implements Callable {
    public final LiveItemWatchedDao dao;

    public LiveItemWatchedDeleteLatestTask(LiveItemWatchedDao liveItemWatchedDao) {
        this.dao = liveItemWatchedDao;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.deleteLatestStatement.acquire();
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            // A failed delete ends the transaction unmarked, which rolls it back, and the
            // statement is released before the error is rethrown.
            this.dao.__db.endTransaction();
            this.dao.deleteLatestStatement.release(statement);
            throw e;
        }
        // On success the same end and release steps run, so the statement is released on this path
        // too.
        this.dao.__db.endTransaction();
        this.dao.deleteLatestStatement.release(statement);
        return kotlin.Unit.INSTANCE;
    }
}

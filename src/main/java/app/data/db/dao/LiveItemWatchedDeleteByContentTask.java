/*
 * Deletes the live_item_watched rows for one content id inside a transaction and returns Unit.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class LiveItemWatchedDeleteByContentTask implements Callable {
    public final long contentId;
    public final LiveItemWatchedDao dao;

    public LiveItemWatchedDeleteByContentTask(LiveItemWatchedDao liveItemWatchedDao, long contentId) {
        this.dao = liveItemWatchedDao;
        this.contentId = contentId;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.deleteByContentStatement.acquire();
        // contentId is a long and fills the only placeholder. It is bound before __db.beginTransaction().
        statement.bindLong(1, this.contentId);
        this.dao.__db.beginTransaction();
        try {
            // Matching no rows is not an error; the returned count of deleted rows is ignored.
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Runs on success and on failure. Without setTransactionSuccessful, ending the
            // transaction rolls the delete back, and releasing returns the statement for the next
            // call.
            this.dao.__db.endTransaction();
            this.dao.deleteByContentStatement.release(statement);
        }
    }
}

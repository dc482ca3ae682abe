/*
 * Deletes the watch_history rows for one profile and content pair inside a transaction and returns
 * Unit.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class WatchHistoryDeleteTask implements Callable {
    public final int contentId;
    public final int profileId;
    public final WatchHistoryDaoImpl dao;

    public WatchHistoryDeleteTask(WatchHistoryDaoImpl watchHistoryDaoImpl, int profileId, int contentId) {
        this.dao = watchHistoryDaoImpl;
        this.profileId = profileId;
        this.contentId = contentId;
    }

    @Override
    public Object call() throws Exception {
        // Arguments are bound before __db.beginTransaction(), profile first and then content, in the order the
        // SQL expects.
        SupportSQLiteStatement statement = this.dao.deleteWatchHistoryStatement.acquire();
        statement.bindLong(1, this.profileId);
        statement.bindLong(2, this.contentId);
        this.dao.__db.beginTransaction();
        try {
            // If no row matches both ids, nothing is removed and no error is raised; for profile 2
            // and content 15, only rows holding both values are deleted.
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Runs on success and on failure; an unmarked transaction rolls back, and release
            // returns the shared statement for reuse.
            this.dao.__db.endTransaction();
            this.dao.deleteWatchHistoryStatement.release(statement);
        }
    }
}

/*
 * Runs VodDaoImpl's deleteAllVodWatchHistoryQuery once in its own transaction and returns kotlin
 * Unit when the statement completes; VodDaoImpl supplies both the shared statement and the
 * database.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class ClearVodCallable implements Callable {
    public final VodDaoImpl dao;

    public ClearVodCallable(VodDaoImpl vodDaoImpl) {
        this.dao = vodDaoImpl;
    }

    /**
     * On failure endTransaction() runs first, then release(statement), and the exception is rethrown;
     * setTransactionSuccessful() only follows a normal executeUpdateDelete().
     */
    @Override
    public Object call() throws Exception {
        // This shared statement is borrowed, and both the normal path and the catch block end the
        // transaction before releasing it.
        SupportSQLiteStatement statement = this.dao.deleteAllVodWatchHistoryQuery.acquire();
        this.dao.database.beginTransaction();
        kotlin.Unit result;
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            this.dao.database.endTransaction();
            this.dao.deleteAllVodWatchHistoryQuery.release(statement);
            throw th;
        }
        // Reached only after setTransactionSuccessful, so ending the transaction here commits the
        // statement's changes.
        this.dao.database.endTransaction();
        this.dao.deleteAllVodWatchHistoryQuery.release(statement);
        return result;
    }
}

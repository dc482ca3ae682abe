/*
 * Runs SeriesDaoImpl's deleteAllSeriesWatchHistoryQuery once in a transaction and returns kotlin
 * Unit; the statement and the database both come from the DAO.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class SeriesWatchHistoryDeleteAllCallable implements Callable {
    public final SeriesDaoImpl dao;

    public SeriesWatchHistoryDeleteAllCallable(SeriesDaoImpl seriesDaoImpl) {
        this.dao = seriesDaoImpl;
    }

    /**
     * On failure endTransaction() runs first, then release(statement), and the exception is rethrown;
     * setTransactionSuccessful() only follows a normal executeUpdateDelete().
     */
    @Override
    public Object call() throws Exception {
        // The shared statement is borrowed here, and both exit paths end the transaction first and
        // then release it.
        SupportSQLiteStatement statement = this.dao.deleteAllSeriesWatchHistoryQuery.acquire();
        this.dao.database.beginTransaction();
        kotlin.Unit result;
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            this.dao.database.endTransaction();
            this.dao.deleteAllSeriesWatchHistoryQuery.release(statement);
            throw th;
        }
        // Reached only after setTransactionSuccessful, so ending the transaction commits the
        // statement's changes.
        this.dao.database.endTransaction();
        this.dao.deleteAllSeriesWatchHistoryQuery.release(statement);
        return result;
    }
}

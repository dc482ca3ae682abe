/*
 * Runs VodDaoImpl's deleteVodWatchHistoryByVodIdQuery with one vodId bound, inside a transaction,
 * and returns kotlin Unit.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class VodWatchHistoryDeleteByVodIdCallable implements Callable {
    public final VodDaoImpl dao;
    public final long vodId;

    public VodWatchHistoryDeleteByVodIdCallable(VodDaoImpl vodDaoImpl, long vodId) {
        this.dao = vodDaoImpl;
        this.vodId = vodId;
    }

    /**
     * Binds vodId to placeholder 1 and runs the statement; setTransactionSuccessful() runs only when executeUpdateDelete() returns normally.
     */
    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.deleteVodWatchHistoryByVodIdQuery.acquire();
        // Binding comes before beginTransaction; placeholder 1 is the statement's first ?.
        statement.bindLong(1, this.vodId);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Without the success mark, ending the transaction rolls the delete back; the
            // statement is released on every exit.
            this.dao.database.endTransaction();
            this.dao.deleteVodWatchHistoryByVodIdQuery.release(statement);
        }
    }
}

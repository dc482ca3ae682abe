/*
 * Runs the statement held in VodDaoImpl's deleteAllVodFavQuery inside one transaction on its
 * database and returns Unit.
 */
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
        SupportSQLiteStatement statement = this.dao.deleteAllVodFavQuery.acquire();
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // If the update throws, the transaction ends unmarked, which rolls it back, and the
            // statement is released before the error is rethrown.
            this.dao.database.endTransaction();
            this.dao.deleteAllVodFavQuery.release(statement);
            throw e;
        }
        // The success path ends the transaction and releases the statement as well.
        this.dao.database.endTransaction();
        this.dao.deleteAllVodFavQuery.release(statement);
        return kotlin.Unit.INSTANCE;
    }
}

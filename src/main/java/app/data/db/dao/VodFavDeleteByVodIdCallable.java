/*
 * Runs the statement held in VodDaoImpl's deleteVodFavByVodIdQuery for one vodId inside a
 * transaction and returns Unit.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class VodFavDeleteByVodIdCallable implements Callable {
    public final VodDaoImpl dao;
    public final long vodId;

    public VodFavDeleteByVodIdCallable(VodDaoImpl vodDao, long vodId) {
        this.dao = vodDao;
        this.vodId = vodId;
    }

    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.deleteVodFavByVodIdQuery.acquire();
        // vodId fills index 1 of the statement held in deleteVodFavByVodIdQuery. It is bound before
        // database.beginTransaction().
        statement.bindLong(1, this.vodId);
        this.dao.database.beginTransaction();
        try {
            // Matching no row is not an error; the count of changed rows is ignored.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Runs whether or not the update throws. Without setTransactionSuccessful, ending the
            // transaction rolls the change back, and release frees the shared statement.
            this.dao.database.endTransaction();
            this.dao.deleteVodFavByVodIdQuery.release(statement);
        }
    }
}

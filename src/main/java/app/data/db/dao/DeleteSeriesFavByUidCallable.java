/*
 * Deletes series favourites matching one long value through SeriesDaoImpl's
 * deleteSeriesFavBySeriesIdQuery, inside a transaction, returning kotlin Unit; the value is fixed
 * when the callable is built.
 */
package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteSeriesFavByUidCallable implements Callable {
    public final SeriesDaoImpl dao;
    public final long uid;

    public DeleteSeriesFavByUidCallable(SeriesDaoImpl seriesDaoImpl, long uid) {
        this.dao = seriesDaoImpl;
        this.uid = uid;
    }

    /**
     * Binds uid to placeholder 1 and runs the statement; setTransactionSuccessful() runs only when executeUpdateDelete() returns normally.
     */
    @Override
    public Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.deleteSeriesFavBySeriesIdQuery.acquire();
        // Binding happens before beginTransaction; placeholder indexes are 1-based, so 1 is the
        // statement's first ?.
        statement.bindLong(1, this.uid);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // If executeUpdateDelete throws, the transaction ends without the success mark, so the
            // delete is rolled back.
            this.dao.database.endTransaction();
            this.dao.deleteSeriesFavBySeriesIdQuery.release(statement);
        }
    }
}

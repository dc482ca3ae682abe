/*
 * Inserts one WatchHistory through the DAO's insertion adapter inside a transaction and returns
 * Unit.
 */
package app.data.db.dao;

import com.welvania.iptv.database.entity.myfilms.WatchHistory;

import java.util.concurrent.Callable;

public class WatchHistoryInsertTask implements Callable {
    public final WatchHistoryDaoImpl dao;
    public final WatchHistory watchHistory;

    public WatchHistoryInsertTask(WatchHistoryDaoImpl watchHistoryDaoImpl, WatchHistory watchHistory) {
        this.dao = watchHistoryDaoImpl;
        this.watchHistory = watchHistory;
    }

    @Override
    public Object call() throws Exception {
        // This call sits before the try, so __db.endTransaction() in finally only pairs with a call that
        // completed.
        this.dao.__db.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE means a row that clashes with an existing key
            // replaces it rather than raising a constraint error.
            this.dao.watchHistoryInsertionAdapter.insert(this.watchHistory);
            // Skipped if the insert throws, so ending the transaction in finally rolls the insert
            // back.
            this.dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}

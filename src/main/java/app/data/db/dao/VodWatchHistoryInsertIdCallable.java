package app.data.db.dao;

import app.data.db.vod.VodProgress;

import java.util.concurrent.Callable;

public class VodWatchHistoryInsertIdCallable implements Callable<Long> {
    public final VodDaoImpl dao;
    public final VodProgress progress;

    public VodWatchHistoryInsertIdCallable(VodDaoImpl dao, VodProgress progress) {
        this.dao = dao;
        this.progress = progress;
    }

    @Override
    public Long call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // The long from insertAndReturnId is returned only after setTransactionSuccessful. If it
            // throws, that is skipped and endTransaction still runs.
            long uid = this.dao.vodWatchHistoryInsertionAdapter.insertAndReturnId(this.progress);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(uid);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

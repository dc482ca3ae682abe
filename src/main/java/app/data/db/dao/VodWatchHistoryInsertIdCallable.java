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
        this.dao.database.c();
        try {
            // The long from g is returned only after n. If g throws, n is skipped and f still
            // runs.
            long tempResult = this.dao.vodWatchHistoryInsertionAdapter.g(this.progress);
            this.dao.database.n();
            return Long.valueOf(tempResult);
        } finally {
            this.dao.database.f();
        }
    }
}

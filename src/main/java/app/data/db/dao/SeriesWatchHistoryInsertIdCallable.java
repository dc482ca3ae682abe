package app.data.db.dao;

import app.data.db.series.SeriesProgress;

import java.util.concurrent.Callable;

public class SeriesWatchHistoryInsertIdCallable implements Callable<Long> {
    public final SeriesDaoImpl dao;
    public final SeriesProgress progress;

    public SeriesWatchHistoryInsertIdCallable(SeriesDaoImpl dao, SeriesProgress progress) {
        this.dao = dao;
        this.progress = progress;
    }

    @Override
    public Long call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // The long from insertAndReturnId is returned only after setTransactionSuccessful. If it
            // throws, that is skipped and endTransaction still runs.
            long uid = this.dao.seriesWatchHistoryInsertionAdapter.insertAndReturnId(this.progress);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(uid);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

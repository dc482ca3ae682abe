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
        this.dao.database.c();
        try {
            // The long from g is returned only after n. If g throws, n is skipped and f still
            // runs.
            long tempResult = this.dao.seriesWatchHistoryInsertionAdapter.g(this.progress);
            this.dao.database.n();
            return Long.valueOf(tempResult);
        } finally {
            this.dao.database.f();
        }
    }
}

package app.data.db.dao;

import android.database.Cursor;

import androidx.leanback.R$raw;

import app.data.db.series.SeriesProgress;

import java.util.concurrent.Callable;

public class SeriesProgressCallable implements Callable {
    public final SeriesDaoImpl dao;
    public final c1.v.v statement;

    public SeriesProgressCallable(SeriesDaoImpl seriesDaoImpl, c1.v.v statement) {
        this.dao = seriesDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        SeriesProgress seriesProgress;
        Long l;
        Cursor cursor = c1.v.d0.a.a(this.dao.database, this.statement, false, null);
        try {
            int uidColumn = R$raw.m(cursor, "uid");
            int seriesIdColumn = R$raw.m(cursor, "series_id");
            int seasonIdColumn = R$raw.m(cursor, "seasonId");
            int episodeIdColumn = R$raw.m(cursor, "episodeId");
            int positionColumn = R$raw.m(cursor, "position");
            int totalTimeColumn = R$raw.m(cursor, "totalTime");
            // Only the first row is read; an empty result returns null rather than throwing.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(uidColumn)) {
                    l = null;
                } else {
                    l = Long.valueOf(cursor.getLong(uidColumn));
                }
                // uid may be null; seasonId and episodeId are read as int, and the other three as
                // long.
                seriesProgress = new SeriesProgress(l, cursor.getLong(seriesIdColumn), cursor.getInt(seasonIdColumn), cursor.getInt(episodeIdColumn), cursor.getLong(positionColumn), cursor.getLong(totalTimeColumn));
            } else {
                seriesProgress = null;
            }
            return seriesProgress;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.l();
    }
}

package app.data.db.dao;

import app.data.db.series.SeriesProgress;

import c1.v.g;
import c1.v.s;
import c1.x.a.f;

/**
 * Binds a SeriesProgress to six placeholders in the column order of c. uid is the only field
 * checked for null before binding.
 */
public class SeriesWatchHistoryInsertionAdapter extends g<SeriesProgress> {
    @Override
    public void e(f statement, SeriesProgress value) {
        if (value.uid == null) {
            statement.w(1);
        } else {
            statement.I(1, value.uid);
        }
        statement.I(2, value.seriesId);
        statement.I(3, value.seasonId);
        statement.I(4, value.episodeId);
        statement.I(5, value.position);
        statement.I(6, value.totalTime);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `series_watch_history` (`uid`,`series_id`,`seasonId`,`episodeId`,`position`,`totalTime`) VALUES (?,?,?,?,?,?)";
    }

    public SeriesWatchHistoryInsertionAdapter(SeriesDaoImpl dao, s database) {
        super(database);
    }
}

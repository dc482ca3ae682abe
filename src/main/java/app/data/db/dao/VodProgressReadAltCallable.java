package app.data.db.dao;

import android.database.Cursor;

import androidx.leanback.R$raw;

import app.data.db.vod.VodProgress;

import java.util.concurrent.Callable;

public class VodProgressReadAltCallable implements Callable {
    public final VodDaoImpl dao;
    public final c1.v.v statement;

    public VodProgressReadAltCallable(VodDaoImpl vodDaoImpl, c1.v.v statement) {
        this.dao = vodDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        VodProgress vodProgress;
        Long l;
        Cursor cursor = c1.v.d0.a.a(this.dao.database, this.statement, false, null);
        try {
            int uidColumn = R$raw.m(cursor, "uid");
            int vodIdColumn = R$raw.m(cursor, "vod_id");
            int positionColumn = R$raw.m(cursor, "position");
            int totalTimeColumn = R$raw.m(cursor, "totalTime");
            // Only the first row is read; an empty result returns null rather than throwing.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(uidColumn)) {
                    l = null;
                } else {
                    l = Long.valueOf(cursor.getLong(uidColumn));
                }
                // Only uid may be null; vod_id, position and totalTime are read as primitive
                // longs.
                vodProgress = new VodProgress(l, cursor.getLong(vodIdColumn), cursor.getLong(positionColumn), cursor.getLong(totalTimeColumn));
            } else {
                vodProgress = null;
            }
            return vodProgress;
        } finally {
            // Unlike VodProgressReadCallable, this closes the cursor and runs statement.l() on
            // every exit.
            cursor.close();
            this.statement.l();
        }
    }
}

package app.data.db.dao;

import app.data.db.series.SeriesFav;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class SeriesFavInsertCallable implements Callable<Unit> {
    public final SeriesDaoImpl dao;
    public final SeriesFav fav;

    public SeriesFavInsertCallable(SeriesDaoImpl dao, SeriesFav fav) {
        this.dao = dao;
        this.fav = fav;
    }

    @Override
    public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after the insert returns without throwing.
        // endTransaction sits in finally and runs either way.
        this.dao.database.beginTransaction();
        try {
            this.dao.seriesFavInsertionAdapter.insert(this.fav);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

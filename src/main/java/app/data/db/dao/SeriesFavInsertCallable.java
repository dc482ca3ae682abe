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
        // n is reached only after the insert returns without throwing. f sits in finally and runs
        // either way.
        this.dao.database.c();
        try {
            this.dao.seriesFavInsertionAdapter.f(this.fav);
            this.dao.database.n();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.f();
        }
    }
}

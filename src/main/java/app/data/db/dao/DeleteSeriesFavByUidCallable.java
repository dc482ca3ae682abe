package app.data.db.dao;

import java.util.concurrent.Callable;

public class DeleteSeriesFavByUidCallable implements Callable {
    public final SeriesDaoImpl dao;
    public final long uid;

    public DeleteSeriesFavByUidCallable(SeriesDaoImpl seriesDaoImpl, long uid) {
        this.dao = seriesDaoImpl;
        this.uid = uid;
    }

    /**
     * Binds uid to placeholder 1 and runs the statement; n() runs only when s() returns normally.
     */
    @Override
    public Object call() throws Exception {
        c1.x.a.f statement = this.dao.deleteSeriesFavBySeriesIdQuery.a();
        statement.I(1, this.uid);
        this.dao.database.c();
        try {
            statement.s();
            this.dao.database.n();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.f();
            c1.v.x query = this.dao.deleteSeriesFavBySeriesIdQuery;
            // query.a is reset only when the statement is the same object as query.c.
            if (statement == query.c) {
                query.a.set(false);
            }
        }
    }
}

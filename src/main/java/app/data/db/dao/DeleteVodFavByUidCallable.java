package app.data.db.dao;

import java.util.concurrent.Callable;

public class DeleteVodFavByUidCallable implements Callable {
    public final VodDaoImpl dao;
    public final long uid;

    public DeleteVodFavByUidCallable(VodDaoImpl vodDaoImpl, long uid) {
        this.dao = vodDaoImpl;
        this.uid = uid;
    }

    /**
     * Binds uid to placeholder 1 and runs the statement; n() runs only when s() returns normally.
     */
    @Override
    public Object call() throws Exception {
        c1.x.a.f statement = this.dao.deleteVodWatchHistoryByVodIdQuery.a();
        statement.I(1, this.uid);
        this.dao.database.c();
        try {
            statement.s();
            this.dao.database.n();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.f();
            c1.v.x query = this.dao.deleteVodWatchHistoryByVodIdQuery;
            // query.a is reset only when the statement is the same object as query.c.
            if (statement == query.c) {
                query.a.set(false);
            }
        }
    }
}

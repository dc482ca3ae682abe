package app.data.db.dao;

import c1.v.x;
import c1.x.a.f;

import java.util.concurrent.Callable;

public class WatchedTvDeleteAllTask implements Callable {
    public final VodDaoImpl dao;

    public WatchedTvDeleteAllTask(VodDaoImpl vodDao) {
        this.dao = vodDao;
    }

    @Override
    public Object call() throws Exception {
        f acquire = this.dao.deleteAllVodFavQuery.a();
        this.dao.database.c();
        try {
            acquire.s();
            this.dao.database.n();
        } catch (Throwable e) {
            this.dao.database.f();
            this.dao.deleteAllVodFavQuery.d(acquire);
            throw e;
        }
        this.dao.database.f();
        // release the shared statement
        x statement = this.dao.deleteAllVodFavQuery;
        if (acquire == statement.c) {
            statement.a.set(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}

package app.data.db.dao;

import c1.v.x;
import c1.x.a.f;

import java.util.concurrent.Callable;

public class WatchedTvDeleteByUidTask implements Callable {
    public final VodDaoImpl dao;
    public final long uid;

    public WatchedTvDeleteByUidTask(VodDaoImpl vodDao, long uid) {
        this.dao = vodDao;
        this.uid = uid;
    }

    @Override
    public Object call() throws Exception {
        f acquire = this.dao.deleteVodFavByVodIdQuery.a();
        // uid fills index 1 of the statement held in deleteVodFavByVodIdQuery. It is bound before
        // database.c().
        acquire.I(1, this.uid);
        this.dao.database.c();
        try {
            acquire.s();
            this.dao.database.n();
            return kotlin.Unit.INSTANCE;
        } finally {
            // This runs whether the delete succeeds or throws, always before the statement is
            // released.
            this.dao.database.f();
            // release the shared statement
            x statement = this.dao.deleteVodFavByVodIdQuery;
            if (acquire == statement.c) {
                statement.a.set(false);
            }
        }
    }
}

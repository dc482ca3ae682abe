package app.data.db.dao;

import c1.v.x;
import c1.x.a.f;

import java.util.concurrent.Callable;

public class LiveItemWatchedDeleteAllTask implements Callable {
    public final LiveItemWatchedDao dao;

    public LiveItemWatchedDeleteAllTask(LiveItemWatchedDao liveItemWatchedDao) {
        this.dao = liveItemWatchedDao;
    }

    @Override
    public Object call() throws Exception {
        f acquire = this.dao.deleteAllStatement.a();
        this.dao.__db.c();
        try {
            acquire.s();
            this.dao.__db.n();
        } catch (Throwable e) {
            this.dao.__db.f();
            this.dao.deleteAllStatement.d(acquire);
            throw e;
        }
        this.dao.__db.f();
        // release the shared statement
        x statement = this.dao.deleteAllStatement;
        if (acquire == statement.c) {
            statement.a.set(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}

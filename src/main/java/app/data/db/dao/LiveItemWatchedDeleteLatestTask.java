package app.data.db.dao;

import c1.v.x;
import c1.x.a.f;

import java.util.concurrent.Callable;

public class LiveItemWatchedDeleteLatestTask implements Callable {
    public final LiveItemWatchedDao dao;

    public LiveItemWatchedDeleteLatestTask(LiveItemWatchedDao liveItemWatchedDao) {
        this.dao = liveItemWatchedDao;
    }

    @Override
    public Object call() throws Exception {
        f acquire = this.dao.deleteLatestStatement.a();
        this.dao.__db.c();
        try {
            acquire.s();
            this.dao.__db.n();
        } catch (Throwable e) {
            this.dao.__db.f();
            this.dao.deleteLatestStatement.d(acquire);
            throw e;
        }
        // This is the success path only and mirrors the failure cleanup above.
        this.dao.__db.f();
        // release the shared statement
        x statement = this.dao.deleteLatestStatement;
        if (acquire == statement.c) {
            statement.a.set(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}

package app.data.db.dao;

import c1.v.x;
import c1.x.a.f;

import java.util.concurrent.Callable;

public class LiveItemWatchedDeleteByContentTask implements Callable {
    public final long contentId;
    public final LiveItemWatchedDao dao;

    public LiveItemWatchedDeleteByContentTask(LiveItemWatchedDao liveItemWatchedDao, long contentId) {
        this.dao = liveItemWatchedDao;
        this.contentId = contentId;
    }

    @Override
    public Object call() throws Exception {
        f acquire = this.dao.deleteByContentStatement.a();
        // contentId is a long and fills the only placeholder. It is bound before __db.c().
        acquire.I(1, this.contentId);
        this.dao.__db.c();
        try {
            acquire.s();
            this.dao.__db.n();
            return kotlin.Unit.INSTANCE;
        } finally {
            // This runs on every path, and only then is the shared statement released for the next
            // caller.
            this.dao.__db.f();
            // release the shared statement
            x statement = this.dao.deleteByContentStatement;
            if (acquire == statement.c) {
                statement.a.set(false);
            }
        }
    }
}

package app.data.db.dao;

import c1.v.x;
import c1.x.a.f;

import java.util.concurrent.Callable;

public class WatchHistoryDeleteTask implements Callable {
    public final int contentId;
    public final int profileId;
    public final WatchHistoryDaoImpl dao;

    public WatchHistoryDeleteTask(WatchHistoryDaoImpl watchHistoryDaoImpl, int profileId, int contentId) {
        this.dao = watchHistoryDaoImpl;
        this.profileId = profileId;
        this.contentId = contentId;
    }

    @Override
    public Object call() throws Exception {
        // Arguments are bound before __db.c(), profile first and then content, in the order the
        // SQL expects.
        f acquire = this.dao.deleteWatchHistoryStatement.a();
        acquire.I(1, this.profileId);
        acquire.I(2, this.contentId);
        this.dao.__db.c();
        try {
            acquire.s();
            this.dao.__db.n();
            return kotlin.Unit.INSTANCE;
        } finally {
            // This runs on both success and failure, always before the shared statement is
            // released.
            this.dao.__db.f();
            // release the shared statement
            x statement = this.dao.deleteWatchHistoryStatement;
            if (acquire == statement.c) {
                statement.a.set(false);
            }
        }
    }
}

package app.data.db.dao;

import com.welvania.iptv.api.models.contentlist.LiveItemWatched;

import java.util.concurrent.Callable;

public class LiveItemWatchedInsertTask implements Callable {
    public final LiveItemWatchedDao dao;
    public final LiveItemWatched liveItemWatched;

    public LiveItemWatchedInsertTask(LiveItemWatchedDao liveItemWatchedDao, LiveItemWatched liveItemWatched) {
        this.dao = liveItemWatchedDao;
        this.liveItemWatched = liveItemWatched;
    }

    @Override
    public Object call() throws Exception {
        // This call sits outside the try, so a throw here never reaches __db.endTransaction() in finally.
        this.dao.__db.beginTransaction();
        try {
            this.dao.liveItemWatchedInsertionAdapter.insert(this.liveItemWatched);
            // This is skipped when the insert throws, but __db.endTransaction() still runs.
            this.dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}

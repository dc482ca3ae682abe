package app.data.db.dao;

import com.welvania.iptv.api.models.contentlist.LiveItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class LiveItemInsertCallable implements Callable<Unit> {
    public final LiveItemDaoImpl dao;
    public final LiveItem item;

    public LiveItemInsertCallable(LiveItemDaoImpl dao, LiveItem item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after the insert returns without throwing.
        // endTransaction sits in finally, so it runs on success and on failure alike.
        this.dao.database.beginTransaction();
        try {
            this.dao.liveItemInsertionAdapter.insert(this.item);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

package app.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class LiveItemDeleteByContentIdCallable implements Callable<Unit> {
    public final LiveItemDaoImpl dao;
    public final long contentId;

    public LiveItemDeleteByContentIdCallable(LiveItemDaoImpl dao, long contentId) {
        this.dao = dao;
        this.contentId = contentId;
    }

    @Override
    public Unit call() throws Exception {
        // The shared statement receives contentId at index 1 before beginTransaction is called.
        SupportSQLiteStatement statement = this.dao.deleteLiveItemByContentIdQuery.acquire();
        statement.bindLong(1, this.contentId);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction and the release below are in finally, so both run even when executeUpdateDelete throws.
            this.dao.database.endTransaction();
            this.dao.deleteLiveItemByContentIdQuery.release(statement);
        }
    }
}

package app.data.db.dao;

import c1.v.x;
import c1.x.a.f;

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
        // The shared statement receives contentId at index 1 before c is called.
        f statement = this.dao.deleteLiveItemByContentIdQuery.a();
        statement.I(1, this.contentId);
        this.dao.database.c();
        try {
            statement.s();
            this.dao.database.n();
            return Unit.INSTANCE;
        } finally {
            // f and the reset below are in finally, so both run even when s throws.
            this.dao.database.f();
            x query = this.dao.deleteLiveItemByContentIdQuery;
            // Frees the shared statement for reuse
            if (statement == query.c) {
                query.a.set(false);
            }
        }
    }
}

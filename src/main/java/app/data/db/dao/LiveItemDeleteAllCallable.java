package app.data.db.dao;

import c1.v.x;
import c1.x.a.f;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class LiveItemDeleteAllCallable implements Callable<Unit> {
    public final LiveItemDaoImpl dao;

    public LiveItemDeleteAllCallable(LiveItemDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() throws Exception {
        // Cleanup is split in two. On a throw, f runs and the statement is passed to d before
        // rethrowing. On success, f runs and then the flag is reset.
        f statement = this.dao.deleteAllLiveItemQuery.a();
        this.dao.database.c();
        Unit result;
        try {
            statement.s();
            this.dao.database.n();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            this.dao.database.f();
            this.dao.deleteAllLiveItemQuery.d(statement);
            throw e;
        }
        this.dao.database.f();
        x query = this.dao.deleteAllLiveItemQuery;
        // Frees the shared statement for reuse
        if (statement == query.c) {
            query.a.set(false);
        }
        return result;
    }
}

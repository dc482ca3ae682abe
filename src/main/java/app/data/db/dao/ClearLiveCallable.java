package app.data.db.dao;

import java.util.concurrent.Callable;

public class ClearLiveCallable implements Callable {
    public final LiveQualityDao dao;

    public ClearLiveCallable(LiveQualityDao liveQualityDao) {
        this.dao = liveQualityDao;
    }

    /**
     * On failure f() runs first, then d(statement), and the exception is rethrown; n() only
     * follows a normal s().
     */
    @Override
    public Object call() throws Exception {
        c1.x.a.f statement = this.dao.deleteAllQuery.a();
        this.dao.database.c();
        kotlin.Unit result;
        try {
            statement.s();
            this.dao.database.n();
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            this.dao.database.f();
            this.dao.deleteAllQuery.d(statement);
            throw th;
        }
        this.dao.database.f();
        // On success query.a is reset only when the statement is the same object as query.c.
        c1.v.x query = this.dao.deleteAllQuery;
        if (statement == query.c) {
            query.a.set(false);
        }
        return result;
    }
}

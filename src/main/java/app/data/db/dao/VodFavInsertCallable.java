package app.data.db.dao;

import app.data.db.vod.VodFav;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class VodFavInsertCallable implements Callable<Unit> {
    public final VodDaoImpl dao;
    public final VodFav fav;

    public VodFavInsertCallable(VodDaoImpl dao, VodFav fav) {
        this.dao = dao;
        this.fav = fav;
    }

    @Override
    public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after the insert returns without throwing.
        // endTransaction sits in finally and runs either way.
        this.dao.database.beginTransaction();
        try {
            this.dao.vodFavInsertionAdapter.insert(this.fav);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

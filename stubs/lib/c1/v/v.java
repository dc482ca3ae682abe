/*
 * Stand-in for the shrunk name c1.v.v of Room's androidx.room.RoomSQLiteQuery, which the first
 * commit's read callables take and release with l(). RoomSQLiteQuery cannot be extended, so this holds
 * one and hands the SupportSQLiteQuery calls and l() (release()) on to it.
 */
package c1.v;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class v implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public v(RoomSQLiteQuery query) {
        this.query = query;
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    /** RoomSQLiteQuery.release(). */
    public void l() {
        query.release();
    }
}

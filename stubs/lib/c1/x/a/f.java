/*
 * Stand-in for the shrunk name c1.x.a.f of androidx.sqlite.db.SupportSQLiteStatement, the statement
 * type of the first commit's DAO pieces. It holds the served statement and hands its calls on:
 * s() executeUpdateDelete, I bindLong, p bindString, w bindNull.
 */
package c1.x.a;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f {
    public final SupportSQLiteStatement statement;

    public f(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public int s() {
        return statement.executeUpdateDelete();
    }

    public void I(int index, long value) {
        statement.bindLong(index, value);
    }

    public void p(int index, String value) {
        statement.bindString(index, value);
    }

    public void w(int index) {
        statement.bindNull(index);
    }
}

/*
 * Stand-in for the shrunk name c1.v.g of Room's androidx.room.EntityInsertionAdapter, which the first
 * commit's insertion adapters extend: c() is createQuery(), e(statement, entity) is bind(...), f(entity)
 * and g(entity) hand on to insert(entity) and insertAndReturnId(entity).
 */
package c1.v;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import c1.x.a.f;

public abstract class g<T> extends EntityInsertionAdapter<T> {

    public g(RoomDatabase database) {
        super(database);
    }

    /** The INSERT text (createQuery). */
    public abstract String c();

    /** bind(statement, entity). */
    public abstract void e(f statement, T entity);

    @Override
    protected String createQuery() {
        return c();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        e(new f(statement), entity);
    }

    /** insert(entity). */
    public void f(T entity) {
        insert(entity);
    }

    /** insertAndReturnId(entity). */
    public long g(T entity) {
        return insertAndReturnId(entity);
    }
}

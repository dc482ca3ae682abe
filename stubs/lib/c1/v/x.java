/*
 * Stand-in for the shrunk name c1.v.x of Room's androidx.room.SharedSQLiteStatement, which the first
 * commit's DELETE statements extend. It is a SharedSQLiteStatement: c() is its createQuery(), and the
 * statements come from its acquire(). The first commit releases a statement by reading the lock and
 * the shared statement itself (`if (stmt == q.c) q.a.set(false)`), so this class keeps the statement
 * it shares in c, guarded by a.
 */
package c1.v;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import c1.x.a.f;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class x extends SharedSQLiteStatement {
    /** Set while the shared statement c is handed out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** The shared statement, made on the first acquire. */
    public volatile f c;

    public x(RoomDatabase database) {
        super(database);
    }

    /** The SQL text (createQuery). */
    public abstract String c();

    @Override
    protected String createQuery() {
        return c();
    }

    /** acquire(): the shared statement when it is free, else a new one. */
    public f a() {
        assertNotMainThread();
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = new f(acquire());
            }
            return c;
        }
        return new f(acquire());
    }

    /** release(statement). */
    public void d(f statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}

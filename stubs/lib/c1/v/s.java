/*
 * Stand-in for the shrunk name c1.v.s of Room's androidx.room.RoomDatabase, which the first commit's
 * DAO pieces take as their database. It is a RoomDatabase; its members hand on to RoomDatabase's
 * transaction calls.
 */
package c1.v;

import androidx.room.RoomDatabase;

public abstract class s extends RoomDatabase {

    /** RoomDatabase.beginTransaction(). */
    public void c() {
        beginTransaction();
    }

    /** RoomDatabase.setTransactionSuccessful(). */
    public void n() {
        setTransactionSuccessful();
    }

    /** RoomDatabase.endTransaction(). */
    public void f() {
        endTransaction();
    }
}

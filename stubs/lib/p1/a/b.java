/*
 * Stand-in for the shrunk name p1.a.b of Timber (timber.log.Timber), which the first commit calls in
 * many lines; each member hands on to the served Timber.
 */
package p1.a;

import timber.log.Timber;

public final class b {
    private b() {
    }

    /** Timber.e(Throwable). */
    public static void a(Throwable t) {
        Timber.e(t);
    }

    /** Timber.e(Throwable, String). */
    public static void b(Throwable t, String message) {
        Timber.e(t, message);
    }

    /** Timber.d(Throwable, String). */
    public static void c(Throwable t, String message) {
        Timber.d(t, message);
    }

    /** Timber.treeCount(). */
    public static int d() {
        return Timber.treeCount();
    }
}

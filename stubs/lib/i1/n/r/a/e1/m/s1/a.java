/*
 * Stand-in for the shrunk name i1.n.r.a.e1.m.s1.a, the holder into which the shrink merged
 * kotlinx.coroutines' top-level functions, which the first commit's Java calls in many lines; each
 * member hands on to kotlinx.coroutines.
 */
package i1.n.r.a.e1.m.s1;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class a {
    private a() {
    }

    /** SupervisorJob(parent) with its parameter defaulted (mask 1). */
    public static CompletableJob h(Job parent, int mask, Object marker) {
        return SupervisorKt.SupervisorJob((mask & 1) != 0 ? null : parent);
    }

    /** CoroutineScope(context). */
    public static CoroutineScope d(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}

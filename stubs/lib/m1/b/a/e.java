/*
 * Stand-in for the shrunk name m1.b.a.e of EventBus (org.greenrobot.eventbus.EventBus): b() is
 * getDefault() and f(event) is post(event), handed on to the served EventBus.
 */
package m1.b.a;

import org.greenrobot.eventbus.EventBus;

public final class e {
    private static final e DEFAULT = new e();

    public static e b() {
        return DEFAULT;
    }

    public void f(Object event) {
        EventBus.getDefault().post(event);
    }
}

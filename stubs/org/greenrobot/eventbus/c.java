/*
 * Stand-in for EventBus (org.greenrobot.eventbus), the entry the app calls by the scrambled name c.
 * Why: scrambled names; no published EventBus jar has them. The real EventBus (eventbus-java 3.3.1) does
 * the work: c.c() gives this hand-on, and l(event) posts the event on EventBus.getDefault().
 */
package org.greenrobot.eventbus;

public final class c {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static c c() {
        return INSTANCE;
    }

    public void l(Object event) {
        EventBus.getDefault().post(event);
    }
}

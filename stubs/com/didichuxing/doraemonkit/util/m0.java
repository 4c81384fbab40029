/*
 * Stand-in for a DoKit util (com.didichuxing.doraemonkit.util) that the app calls by the scrambled names m0.i(), m0.j(),
 * m0.k(), m0.n(), which no published jar has. The only caller (SQBatteryManagerImpl) uses them as yes/no device checks
 * that pick a fixed CPU power figure when the platform's power profile gives none; nothing in the app's code says what
 * each one tests, so none of them matches and the caller takes its general default.
 */
package com.didichuxing.doraemonkit.util;

public final class m0 {
    private m0() {
    }

    public static boolean i() {
        return false;
    }

    public static boolean j() {
        return false;
    }

    public static boolean k() {
        return false;
    }

    public static boolean n() {
        return false;
    }
}

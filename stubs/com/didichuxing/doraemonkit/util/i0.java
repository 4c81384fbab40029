/*
 * Stand-in for a DoKit util (com.didichuxing.doraemonkit.util) whose scrambled nested types i0.c and i0.d the app names
 * (PermitRequestConfig's optional onExplainListener and onRationaleListener), which no published jar has. The app only
 * declares them, always null, and never calls them, so they carry no members.
 */
package com.didichuxing.doraemonkit.util;

public final class i0 {
    private i0() {
    }

    public interface c {
    }

    public interface d {
    }
}

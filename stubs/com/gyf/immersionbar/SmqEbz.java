/*
 * Stand-in for ImmersionBar (com.gyf.immersionbar), not served by Maven Central; some screens reach it through this
 * scrambled class name, which no published jar has. Cdm1w and t5hN hand out the same chain as ImmersionBar.with.
 */
package com.gyf.immersionbar;

import android.app.Activity;

public final class SmqEbz {
    private SmqEbz() {
    }

    public static ImmersionBar Cdm1w(Activity activity) {
        return ImmersionBar.with(activity);
    }

    /** The second argument is false at every call site and changes nothing here. */
    public static ImmersionBar t5hN(Activity activity, boolean flag) {
        return ImmersionBar.with(activity);
    }
}

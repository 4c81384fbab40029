/*
 * Wraps the network-library launch as a no-argument Kotlin function so NetworkSafeFragment can
 * pass it to checkLocationAndRun; invoke starts NetWorkLibActivity and returns Unit.
 */
package com.ralterix.android.tools.netlib;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NetWorkLibOpener extends Lambda implements Function0 {
    final NetworkSafeFragment fragment;

    NetWorkLibOpener(NetworkSafeFragment networkSafeFragment) {
        super(0);
        this.fragment = networkSafeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        openNetWorkLib();
        return Unit.INSTANCE;
    }

    public final void openNetWorkLib() {
        NetWorkLibActivity.Companion companion = NetWorkLibActivity.Companion;
        // The activity is read at invoke time, so requireActivity throws if the fragment is
        // detached by then.
        FragmentActivity fragmentActivityRequireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
        // Mask 14 defaults the null, 0 and false slots, so only the activity is passed.
        NetWorkLibActivity.Companion.startActivity$default(companion, fragmentActivityRequireActivity, null, 0, false, 14, null);
    }
}

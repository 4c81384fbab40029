/*
 * Stand-in for ImmersionBar (com.gyf.immersionbar), not served by Maven Central; a dialog fragment reaches it through
 * the scrambled names h.h0(fragment).n(..).Y(colorRes).B(), which no published jar has. h0 takes the fragment's dialog
 * window (or its activity's), Y sets the status bar colour from a colour resource, B applies it to the window.
 * n(..) only continues the chain: its caller does not show an effect.
 */
package com.gyf.immersionbar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public final class h {
    private final Fragment fragment;
    private final ImmersionBar bar;

    private h(Fragment fragment) {
        this.fragment = fragment;
        this.bar = ImmersionBar.with(fragment);
    }

    public static h h0(Fragment fragment) {
        return new h(fragment);
    }

    public h n(boolean flag) {
        return this;
    }

    public h Y(int colorRes) {
        bar.setStatusBarColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
        return this;
    }

    public void B() {
        bar.apply();
    }
}

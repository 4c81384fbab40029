/*
 * Stand-in for XMarqueeView (com.stx.xmarqueeview), its item adapter base, called by the scrambled name b.
 * Why: the library is not served by Maven Central, and the app names this class by a scrambled name.
 * Holds the item list; subclasses make a view per item and fill it.
 */
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class b<T> {
    private final List<T> data;

    public b(List<T> data) {
        this.data = data;
    }

    int itemCount() {
        return data == null ? 0 : data.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);
}

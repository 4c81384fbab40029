/*
 * Stand-in for XMarqueeView's XMarqueeViewAdapter (com.stx.xmarqueeview), the item adapter base, with the library's
 * own names (XMarqueeViewAdapter, getItemCount, onCreateView, onBindView).
 * Why: the library is not served by Maven Central.
 * Holds the item list; subclasses make a view per item and fill it.
 */
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    private final List<T> data;

    public XMarqueeViewAdapter(List<T> data) {
        this.data = data;
    }

    int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);
}

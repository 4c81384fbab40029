/*
 * Stand-in for SuperTextView shapes (com.allen.library.shape), ShapeFrameLayout.
 * Why: the library is not served by Maven Central.
 * A plain FrameLayout; the app uses it only as a layout with its own background.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeFrameLayout extends FrameLayout {
    public ShapeFrameLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes set in the layout are ignored, unlike the library's view.
     */
    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Stand-in for SuperTextView shapes (com.allen.library.shape), ShapeLinearLayout.
 * Why: the library is not served by Maven Central.
 * A plain LinearLayout whose background can be filled through its ShapeBuilder.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes set in the layout are ignored, unlike the library's view.
     */
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}

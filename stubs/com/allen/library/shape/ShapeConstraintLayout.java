/*
 * Stand-in for SuperTextView shapes (com.allen.library.shape), ShapeConstraintLayout.
 * Why: the library is not served by Maven Central.
 * A plain ConstraintLayout; the app uses it only as a layout with its own background.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes set in the layout are ignored, unlike the library's view.
     */
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

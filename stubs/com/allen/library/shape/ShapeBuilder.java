/*
 * Stand-in for SuperTextView shapes (com.allen.library), the builder that draws a shape view's background, with
 * SuperTextView's own names (setShapeSolidColor, into, init).
 * Why: the library is not served by Maven Central.
 * Fills the view's background with a colour: a GradientDrawable background (for example a rounded shape
 * from the layout) is recoloured in place so its corners and stroke stay; any other background is replaced
 * by a plain GradientDrawable. init(view, data) takes the colour from the view's AttributeSetData first.
 */
package com.allen.library.shape;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {
    private Integer solidColor;

    public ShapeBuilder setShapeSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public void into(View view) {
        if (view == null || solidColor == null) return;
        Drawable background = view.getBackground();
        GradientDrawable shape;
        if (background instanceof GradientDrawable) {
            shape = (GradientDrawable) background.mutate();
        } else {
            shape = new GradientDrawable();
        }
        shape.setColor(solidColor);
        view.setBackground(shape);
    }

    public void init(View view, AttributeSetData data) {
        if (data != null && data.solidColor() != null) {
            setShapeSolidColor(data.solidColor());
        }
        into(view);
    }
}

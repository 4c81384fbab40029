/*
 * Stand-in for SuperTextView shapes (com.allen.library), the builder that draws a shape view's background.
 * Why: the library is not served by Maven Central, and the app calls some members by scrambled names.
 * Fills the view's background with a colour: a GradientDrawable background (for example a rounded shape
 * from the layout) is recoloured in place so its corners and stroke stay; any other background is replaced
 * by a plain GradientDrawable.
 */
package com.allen.library.shape;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {
    private Integer solidColor;

    public ShapeBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public ShapeBuilder WJTnPq13(int color) {
        return setSolidColor(color);
    }

    public void applyTo(View view) {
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

    public void avephSA(View view) {
        applyTo(view);
    }

    public void sO(View view, AttributeSetData data) {
        if (data != null && data.solidColor() != null) {
            setSolidColor(data.solidColor());
        }
        applyTo(view);
    }
}

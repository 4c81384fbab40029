/*
 * Stand-in for SuperTextView shapes (com.allen.library), the shape settings a shape view keeps, with SuperTextView's
 * own name for the one it keeps (setSolidColor, the setter of its solidColor).
 * Why: the library is not served by Maven Central.
 * Holds the fill colour that ShapeBuilder.init(view, data) applies; null until one is set.
 */
package com.allen.library.shape;

public class AttributeSetData {
    private Integer solidColor;

    public void setSolidColor(int color) {
        this.solidColor = color;
    }

    Integer solidColor() {
        return solidColor;
    }
}

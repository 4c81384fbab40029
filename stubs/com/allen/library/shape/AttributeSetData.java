/*
 * Stand-in for SuperTextView shapes (com.allen.library), the shape settings a shape view keeps.
 * Why: the library is not served by Maven Central, and the app calls its members by scrambled names.
 * Holds the fill colour that ShapeBuilder.init(view, data) applies; null until one is set.
 */
package com.allen.library.shape;

public class AttributeSetData {
    private Integer solidColor;

    public void I85tqv7(int color) {
        this.solidColor = color;
    }

    Integer solidColor() {
        return solidColor;
    }
}

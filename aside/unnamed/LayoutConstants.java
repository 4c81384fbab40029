/*
 * Holds shared constants as interface fields, which are implicitly public, static and final; the
 * values are boxed Integer and Float objects plus a few shared mutable instances.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface LayoutConstants {
    Integer MODE_FIRST = 1;
    Integer MODE_SECOND = 2;
    Integer MODE_THIRD = 3;
    Integer MODE_FOURTH = 4;
    /**
     * A final reference does not freeze the PointF: its x and y stay writable, and any write is
     * seen by every user of this field.
     */
    PointF defaultPoint = new PointF();
    PointF pivotPoint = new PointF();
    Float sizeSmall = 15f;
    Float sizeMedium = 16f;
    PointF anchorPoint = new PointF();
    PointF offsetPoint = new PointF();
    Float scaleZero = 0f;
    PointF cornerPoint = new PointF();
    ArcHolder defaultArc = new ArcHolder();
    Float scaleOne = 1f;
    /**
     * Fields initialize in textual order, so scaleDefault and scaleBase both refer to the same
     * boxed 0f object as scaleZero.
     */
    Float scaleDefault = scaleZero;
    Float scaleBase = scaleDefault;
    Float weightTwo = 2f;
    Float weightThree = 3f;
    Float weightFour = 4f;
    Float weightFive = 5f;
    Float weightSix = 6f;
    Float weightSeven = 7f;
    Float weightEight = 8f;
    Float weightNine = 9f;
    Float weightTen = 10f;
    Float weightEleven = 11f;
    Float weightTwelve = 12f;
    Float weightTwelvePointOne = 12.1f;
    Float weightThirteen = 13f;
    Float weightFourteen = 14f;
    ColorFilter defaultFilter = new ColorFilter();
    Integer[] emptyItems = new Integer[0];
}

/*
 * Extends Renderable with two calls: one taking a RectF, a Matrix and a boolean, and one drawing
 * to a Canvas with a Matrix and an int mode.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawableLayer extends Renderable {

    void mapBounds(RectF rect, Matrix matrix, boolean disableStroke);

    void drawLayer(Canvas canvas, Matrix matrix, int mode);
}

/*
 * Point keyframe that copies its timing and values from another keyframe and builds a path from
 * start to end, using that keyframe's two control points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends BaseKeyframe<PointF> {
    private final BaseKeyframe<PointF> keyframe;

    @Nullable private Path cachedPath;

    public PathKeyframe(Composition composition, BaseKeyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.startFrame, keyframe.endFrame, keyframe.startProgress, keyframe.endProgress);
        this.keyframe = keyframe;
        updatePath();
    }

    public void updatePath() {
        // Uses PointF's coordinate comparison. When start equals end, or either is null, no path
        // is built and the cached path is left as it was, which is null right after construction.
        final boolean pathDontMove = endValue != null && startValue != null &&
                startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null && !pathDontMove) {
            cachedPath = MotionUtils.createPath(startValue, endValue,
                    keyframe.controlPoint1, keyframe.controlPoint2);
        }
    }

    @Nullable Path getPath() {
        return cachedPath;
    }
}

/*
 * Specializes KeyframeTrackBase for Float, built either from a keyframe list or,
 * package-privately, from 0.0f, and supplies a FloatEvaluator seeded with the inherited
 * initialValue.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeList extends KeyframeTrackBase<Float, Float>
{
    FloatKeyframeList() {
        super(0.0f);
    }
    
    public FloatKeyframeList(final List<BaseKeyframe<Float>> list) {
        super(list);
    }
    
    @Override
    public KeyframeEvaluator<Float, Float> createEvaluator() {
        return new FloatEvaluator(super.initialValue);
    }
}

/*
 * Lookup table that turns each gradient direction of the circular progress bar into a small case
 * number for switch statements.
 */
package unnamed;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

// Switch indices for the gradient directions of CircularProgressBar.
public final class ProgressDirectionMap {
    /**
     * Indexed by enum ordinal and sized to the enum's constant count; any constant not assigned
     * below keeps 0.
     */
    public static final int[] $SwitchMap$com$mikhaellopez$circularprogressbar$CircularProgressBar$GradientDirection = new int[CircularProgressBar.GradientDirection.values().length];

    static {
        // LEFT_TO_RIGHT maps to 1 and so on up to BOTTOM_TO_END as 4. The table is filled from
        // ordinals at class load, so it follows any reordering of the enum.
        $SwitchMap$com$mikhaellopez$circularprogressbar$CircularProgressBar$GradientDirection[CircularProgressBar.GradientDirection.LEFT_TO_RIGHT.ordinal()] = 1;
        $SwitchMap$com$mikhaellopez$circularprogressbar$CircularProgressBar$GradientDirection[CircularProgressBar.GradientDirection.RIGHT_TO_LEFT.ordinal()] = 2;
        $SwitchMap$com$mikhaellopez$circularprogressbar$CircularProgressBar$GradientDirection[CircularProgressBar.GradientDirection.TOP_TO_BOTTOM.ordinal()] = 3;
        $SwitchMap$com$mikhaellopez$circularprogressbar$CircularProgressBar$GradientDirection[CircularProgressBar.GradientDirection.BOTTOM_TO_END.ordinal()] = 4;
    }
}

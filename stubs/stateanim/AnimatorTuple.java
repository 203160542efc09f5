// Stand-in for material's package-private StateListAnimator.Tuple: a state set and its animator.
package stateanim;

import android.animation.ValueAnimator;

public class AnimatorTuple {
    public final int[] specs;
    public final ValueAnimator animator;

    public AnimatorTuple(int[] specs, ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }
}

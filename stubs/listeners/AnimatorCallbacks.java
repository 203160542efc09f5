// Stand-in for material StateListAnimator's end listener (an R8-merged listener class with a kind): clears the running animator.
package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import app.compat.MultiHolder;

public class AnimatorCallbacks extends AnimatorListenerAdapter {
    private final Object owner;
    private final int kind;

    public AnimatorCallbacks(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MultiHolder holder = (MultiHolder) owner;
        if (holder.slotE == animation) holder.slotE = null;
    }
}

/*
 * Continuation for a suspending call on a g1_2 instance. invokeSuspend stores the delivered
 * result, sets the resuming bit on the label and calls outer.l with null and this object.
 */
package pagecontent;

import android.content.pm.PackageManager;

import androidx.camera.core.g1_2;

import coroutine.Continuation;

public final class LaunchSuspendState extends Continuation {
    public Object input;
    public int resumeLabel;
    public InitStepCallable state;
    public g1_2 camera;

    /**
     * Receiver of the re-entered call, fixed at construction.
     */
    public final g1_2 outer;

    public LaunchSuspendState(g1_2 param1, Continuation continuation) {
        super(continuation);
        this.outer = param1;
    }

    @Override
    public final Object invokeSuspend(Object param1) throws PackageManager.NameNotFoundException {
        this.input = param1;
        // The sign bit marks the label so the callee knows it is resuming.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.outer.l(null, this);
    }
}

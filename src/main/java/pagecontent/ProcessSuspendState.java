/*
 * Continuation for the suspending InitStepCallable.process, whose public fields carry state across
 * a suspension. invokeSuspend keeps the delivered result in input, sets the resuming bit on the
 * label and calls process again on the same instance with null and this object.
 */
package pagecontent;

import android.content.pm.PackageManager;

import androidx.camera.core.g1_2;

import coroutine.Continuation;

public final class ProcessSuspendState extends Continuation {
    public Object input;
    public int resumeLabel;
    public InitStepCallable state;
    public g1_2 camera;

    public final InitStepCallable outer;

    public ProcessSuspendState(InitStepCallable param1, Continuation continuation) {
        super(continuation);
        this.outer = param1;
    }

    @Override
    public final Object invokeSuspend(Object param1) throws PackageManager.NameNotFoundException {
        this.input = param1;
        // The sign bit marks the label so the callee knows it is resuming.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.outer.process(null, this);
    }
}

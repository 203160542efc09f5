/*
 * Keeps the state of PictureShareViewModel.buildShareIntent across a suspension. When resumed, it
 * stores the incoming result and calls buildShareIntent again, passing itself, so the method
 * continues from the step recorded in label.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PictureShareViewModel viewModel;

    public SuspendContinuation(PictureShareViewModel pictureShareViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = pictureShareViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.buildShareIntent(this);
    }
}

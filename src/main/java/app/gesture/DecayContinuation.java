/*
 * Suspended state of ScrollController.performDecay. On resume it stores the result, flags the
 * label and calls performDecay again with the owner and this continuation, passing null as the
 * middle argument.
 */
package app.gesture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecayContinuation extends ContinuationImpl {
    public DecayState state;
    public Object result;
    public int label;
    public final ScrollController owner;

    public DecayContinuation(ScrollController scrollController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scrollController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this call as a resume, so performDecay can tell it
        // apart from a first call.
        this.label |= 0x80000000;
        return ScrollController.performDecay(this.owner, null, this);
    }
}

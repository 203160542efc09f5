/*
 * Suspended state of ScrollController.performScroll, holding event and interaction fields. On
 * resume it calls performScroll with the owner, a null middle argument and this continuation.
 */
package app.gesture;

import interaction.FocusEnter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollContinuation extends ContinuationImpl {
    public ScrollEvent event;
    public FocusEnter interaction;
    public Object result;
    public int label;
    public final ScrollController owner;

    public ScrollContinuation(ScrollController scrollController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scrollController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label lets performScroll tell a resume from a fresh call.
        this.label |= 0x80000000;
        return ScrollController.performScroll(this.owner, null, this);
    }
}

/*
 * Drag state that runs each drag delta in a coroutine context holding a motion duration scale of
 * 1. The delta handler itself is kept in onDragDelta.
 */
package app.gesture;

import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import motion.DragDeltaHandler;

public final class DraggableStateImpl implements DragHandler {
    public final NoOpNestedScroll dispatcher;
    /**
     * The field is mutable, so the handler can be replaced between drags.
     */
    public DragDeltaHandler onDragDelta;

    public DraggableStateImpl(DragDeltaHandler dragDeltaHandler) {
        NoOpNestedScroll noOpNestedScroll = androidx.compose.foundation.gestures.a_2.c;
        this.onDragDelta = dragDeltaHandler;
        this.dispatcher = noOpNestedScroll;
    }

    @Override
    public final Object drag(ScrollScope scrollScope, float f, Continuation continuation) {
        // Each drag call creates a new DragLambda with the delta, this state and the scope.
        // withContext runs it with dispatcher added to the context and suspends until it finishes.
        DragLambda dragLambda = new DragLambda(f, this, scrollScope, null);
        return BuildersKt.withContext(this.dispatcher, dragLambda, continuation);
    }
}

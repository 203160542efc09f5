package app.gesture;

import coroutine.MutatorPriority;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Drag entry point taking a mutator priority and a suspend block.
 */
public interface DragAction {
    Object drag(MutatorPriority priority, Function2 block, Continuation continuation);
}

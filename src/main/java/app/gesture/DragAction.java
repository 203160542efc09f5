/*
 * Contract for running a drag block at a given mutate priority as a suspend call.
 */
package app.gesture;

import androidx.compose.foundation.MutatePriority;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DragAction {
    Object drag(MutatePriority priority, Function2 block, Continuation continuation);
}

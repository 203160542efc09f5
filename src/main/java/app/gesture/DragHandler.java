/*
 * Contract for applying a drag delta inside a scroll scope as a suspend call.
 */
package app.gesture;

import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.coroutines.Continuation;

public interface DragHandler {
    Object drag(ScrollScope scrollScope, float f, Continuation continuation);
}

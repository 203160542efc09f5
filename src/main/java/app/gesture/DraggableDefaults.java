/*
 * Builds draggable modifiers, with shared do-nothing callbacks filled in for the unset ones.
 */
package app.gesture;

import androidx.compose.foundation.gestures.DraggableElement;
import kotlin.jvm.functions.Function3;
import app.deeplink.UiModifier;

public abstract class DraggableDefaults {
    /**
     * Both defaults are GestureTask instances. Kind 0 and kind 1 only return Unit when invoked.
     */
    public static final GestureTask noOpDrag = new GestureTask(3, null, 0);
    public static final GestureTask noOpSettle = new GestureTask(3, null, 1);

    /**
     * Only bit 128 of the mask is checked. When it is set, the last flag becomes false and z3 is
     * ignored.
     */
    public static UiModifier draggable$default(UiModifier modifier, DragAction dragAction, DragDirection direction, boolean z, boolean z2, Function3 function3, boolean z3, int i) {
        boolean z4;
        if ((i & 128) != 0) {
            z4 = false;
        } else {
            z4 = z3;
        }
        // noOpDrag always fills the sixth slot of the element, and null fills the fourth.
        return modifier.then(new DraggableElement(dragAction, direction, z, null, z2, noOpDrag, function3, z4));
    }
}

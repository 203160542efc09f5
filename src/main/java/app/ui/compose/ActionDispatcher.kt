/*
 * Wraps several small Compose actions behind one `(Any?) -> Any?` callback, choosing among them by
 * the integer `kind` given at construction and acting on whatever object `target` holds. Each
 * branch casts `target` and `input` to the types it needs, so a mismatched pairing fails with a
 * ClassCastException. The key-event branches return a Boolean that tells Compose whether the event
 * was consumed, while the other branches return Unit or null. The file-level suppression is what
 * lets this file refer to library members that are not otherwise visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.graphics.Matrix
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] holds the object it acts on.
 */
class ActionDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * The return value depends on the kind: Boolean for 0 and 3, Unit for 1, 2, 4 and 5, and null
     * for any other kind.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Hides the software keyboard when Enter is pressed
                val event = input as KeyEvent
                var shouldConsume = false
                // The event type is not checked, so both the key-down and the key-up of Enter call
                // hide and are consumed.
                if (event.key == Key.Enter) {
                    (target as SoftwareKeyboardController?)?.hide()
                    shouldConsume = true
                }
                return shouldConsume
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Continuation<Unit>).resume(Unit)
                return Unit
            }

            2 -> {
                (target as SelectionManager?)?.isInTouchMode = input as Boolean
                return Unit
            }

            3 -> {
                // Tab moves focus forward, Shift+Tab moves it back
                val event = input as KeyEvent
                val focusManager = target as FocusManager
                var processed = false
                // Only key-down is handled, so the key-up of Tab returns false and passes on to
                // other handlers.
                if (event.key == Key.Tab && event.type == KeyEventType.KeyDown) {
                    processed = true
                    if (event.isShiftPressed) {
                        focusManager.moveFocus(FocusDirection.Previous)
                    } else {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                }
                return processed
            }

            4 -> {
                val coordinates = input as LayoutCoordinates
                (target as LegacyTextFieldState).layoutResult?.decorationBoxCoordinates = coordinates
                return Unit
            }

            5 -> {
                val values = input as Matrix
                val node = target as LayoutCoordinates
                // When the coordinates are detached the matrix is left unchanged.
                if (node.isAttached) {
                    // transformFrom writes into values the transform that maps positions in node's
                    // local space to the root's space.
                    node.findRootCoordinates().transformFrom(node, values)
                }
                return Unit
            }

            else -> {
                // Any kind outside 0 to 5 lands here: the element is read and discarded, and an
                // index outside the list throws IndexOutOfBoundsException.
                val index = (input as Number).toInt()
                (target as List<*>)[index]
                return null
            }
        }
    }

    /**
     * With a null target, kind 2 changes nothing until target is assigned.
     */
    constructor() : this(
        target = null,
        kind = 2,
    )
}

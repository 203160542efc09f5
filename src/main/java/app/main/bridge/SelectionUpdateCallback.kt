/*
 * Handles a new layout position for an editor. invoke first stores the coordinates on the
 * EditorHolder and on its layout holder, so every later step reads the fresh values. When enabled,
 * it sets toolbar, handle and cursor visibility by handle mode and calls
 * TextFieldHelper.refreshInput. It then forwards the layout to the input session only if focus,
 * attachment, outer coordinates and session ownership all hold. The callback keeps no state of its
 * own.
 */
package app.main.bridge

import editing.EditorValue
import editing.OffsetMap
import handles.HandleVisibility
import layouting.LayoutPosition
import selection.SelectionController
import transforms.CoordinateMapper
import uiplatform.WindowFocusInfo
import uiplatform.WindowFocusInfoImpl

/**
 * Runs when the text field is positioned: stores the new coordinates and, when enabled,
 * refreshes toolbar and handle state and reports the layout to the active input session.
 */
class SelectionUpdateCallback(
    val state: EditorHolder,
    val enabled: Boolean,
    val focusState: WindowFocusInfo,
    val selectionController: SelectionController,
    val textFieldValue: EditorValue,
    val offsetMapping: OffsetMap,
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        val pinned = state
        val showCursor = pinned.showCursorState
        val layoutWrapper = value as LayoutPosition
        // Storing the coordinates comes before the enabled check, so a disabled field still
        // records its position.
        pinned.layoutCoordinates = layoutWrapper
        pinned.layoutHolder()?.innerCoordinates = layoutWrapper

        if (enabled) {
            // In Selection mode the toolbar, both handles and the cursor are updated; in Cursor
            // mode only the cursor is; any other mode changes no visibility.
            if (pinned.handleMode() == HandleState.Selection) {
                // The toolbar shows only when the show-toolbar flag is true and the window is
                // focused; otherwise it is hidden.
                if (pinned.showToolbarState.value as Boolean &&
                    (focusState as WindowFocusInfoImpl).focusedState.value as Boolean
                ) {
                    selectionController.showSelectionToolbar()
                } else {
                    selectionController.hideSelectionToolbar()
                }
                // Start and end handle visibility are asked for separately, with true for start
                // and false for end.
                pinned.showStartHandleState.value = HandleVisibility.isVisible(selectionController, true)
                pinned.showEndHandleState.value = HandleVisibility.isVisible(selectionController, false)
                // In selection mode the cursor shows only while the selection is collapsed.
                showCursor.value = textFieldValue.selection.collapsed
            } else if (pinned.handleMode() == HandleState.Cursor) {
                showCursor.value = HandleVisibility.isVisible(selectionController, true)
            }
            // Runs whenever the field is enabled, whatever the handle mode.
            TextFieldHelper.refreshInput(pinned, textFieldValue, offsetMapping)

            val layoutHolder = pinned.layoutHolder()
            if (layoutHolder != null) {
                val session = pinned.inputSession
                // Without an input session or focus, the layout is not sent.
                if (session != null && pinned.hasFocus()) {
                    val computedBounds = layoutHolder.innerCoordinates
                    // The inner coordinates must exist and be attached before any bounds are
                    // derived from them.
                    if (computedBounds != null && computedBounds.isAttached) {
                        val outer = layoutHolder.outerCoordinates
                        if (outer != null) {
                            val layoutResult = layoutHolder.layoutResult
                            val mapper = CoordinateMapper(computedBounds, 5)
                            val innerBounds = com.google.common.util.concurrent.a_2.K(computedBounds)
                            // Decoration bounds are the inner coordinates measured relative to the
                            // outer coordinates.
                            val decorationBounds = computedBounds.boundsIn(outer, false)
                            // only the session that is still active may receive the layout
                            if (session.owner.activeSession.get() == session) {
                                session.platformService.updateLayout(
                                    textFieldValue,
                                    offsetMapping,
                                    layoutResult,
                                    mapper,
                                    innerBounds,
                                    decorationBounds,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Always returns Unit.
        return Unit
    }
}

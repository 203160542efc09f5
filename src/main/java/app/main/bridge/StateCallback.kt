/*
 * Routes one incoming value into an EditorHolder, with the state code fixed at construction
 * choosing the target. Code 0 sets the active flag, code 1 applies a new editor value, and any
 * other code runs an EditorAction through the holder's action runner.
 */
package app.main.bridge

import editing.EditorAction
import editing.EditorValue
import textmodel.TextSpan

/**
 * Feeds flag, value and action updates into an [EditorHolder]; [state] selects which one.
 */
class StateCallback(
    val pinned: EditorHolder,
    val state: Int,
) : (Any?) -> Any? {
    override operator fun invoke(v: Any?): Any? = when (state) {
        0 -> {
            pinned.isActiveState.value = v as Boolean
            Unit
        }
        1 -> {
            val textField = pinned
            val showPopup = textField.showPopupState
            val textFieldValue = v as EditorValue
            val strText = textFieldValue.styledText.text
            val current = textField.currentText
            val textBefore = current?.text

            // A change in text resets the handle mode to None and closes the popup if it is open,
            // otherwise it hides the handles.
            if (strText != textBefore) {
                textField.handleModeState.value = HandleState.None
                if (showPopup.value as Boolean) {
                    showPopup.value = false
                } else {
                    textField.showHandlesState.value = false
                }
            }

            // Both highlights are cleared on every value, even when only the selection changed.
            val zero = TextSpan.Zero
            textField.setSelectionHighlight(zero)
            textField.setDeletionHighlight(zero)
            textField.onValueChange(textFieldValue)

            val scope = textField.recomposeScope
            scope.a?.s(scope, null)
            Unit
        }
        // Code 2 returns Unit, while every code above 2 returns whatever run gives back.
        2 -> {
            val newValue = v as EditorAction
            pinned.actionRunner.run(newValue)
            Unit
        }
        else -> {
            val newValue = v as EditorAction
            pinned.actionRunner.run(newValue)
        }
    }
}

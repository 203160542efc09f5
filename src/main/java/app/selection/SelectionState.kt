// Missing project class, written from its callers (FeedbackViewModel, FeedbackFieldUpdater): the submit button's state.
package app.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * isExpandedState: the button is enabled (the form is valid); isVisible: its loading indicator shows (sending).
 */
class SelectionState {
    val isExpandedState: MutableState<Boolean> = mutableStateOf(false)
    val isVisible: MutableState<Boolean> = mutableStateOf(false)
}

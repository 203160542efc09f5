/*
 * Holds the state for one swipeable row: a visibility flag starting false and a long offset
 * starting at 0, exposed as Compose state so readers recompose when they change, plus a coroutine
 * scope stored for callers.
 */
package ui.state

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class SwipeStateHolder(val scope: CoroutineScope) {

    private val _visibleState: MutableState<Boolean>
    private val _offsetState: MutableLongState

    init {
        _visibleState = mutableStateOf(false)
        _offsetState = mutableLongStateOf(0L)
    }

    val visibleState: MutableState<Boolean>
        get() = _visibleState

    val offsetState: MutableLongState
        get() = _offsetState
}

/*
 * Keeps the makeup screen's state in a StateFlow and its one-off events in a SharedFlow, exposing
 * read-only views of both. Loading runs as a CoroutineTask queued on an ActionQueue within
 * viewModelScope. It is queued once at construction and again on each retry.
 */
package app.makeup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beauty.FetchLookProductsUseCase
import app.beauty.PriceFormatter
import app.flow.CoroutineTask
import app.makeup.session.MakeupSession
import events.SharedEvents
import fr.ActionQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.bitmapstorage.BitmapStorageHolder

class MakeupViewModel(
    val makeupSession: MakeupSession,
    val navigator: SharedEvents,
    val observeLookOfTheMonthUseCase: FetchLookProductsUseCase,
    val makeupUseCase: PriceFormatter,
    val imageSource: BitmapStorageHolder
) : ViewModel() {

    val _state: MutableStateFlow<Any?> = MutableStateFlow(null)
    val readOnlyState = _state.asStateFlow()
    /**
     * One buffered slot lets a single tryEmit succeed while a collector is still handling the
     * previous event.
     */
    val _events: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1)
    val readOnlyEvents: SharedFlow<Any?> = _events.asSharedFlow()
    val scope = ActionQueue()
    init {
        // Queued in init so loading starts as soon as the view model exists, with the same task
        // arguments retry uses.
        scope.enqueue(viewModelScope, CoroutineTask(this, null, 19) as suspend CoroutineScope.() -> Unit)
    }

    /** The start screen's reload: the look of the month is fetched again, in place of a load still running. */
    fun retry() {
        scope.enqueue(viewModelScope, CoroutineTask(this, null, 19) as suspend CoroutineScope.() -> Unit)
    }
}

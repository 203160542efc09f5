package app.makeup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beauty.FetchLookProductsUseCase
import app.beauty.PriceFormatter
import app.flow.CoroutineTask
import app.makeup.session.MakeupSession
import events.SharedEvents
import fr.SkinCareTaskAction
import gz.h1_2
import gz.q0_2
import gz.r0_2
import gz.v0_2
import gz.w0_2
import v1.CallbackDispatchConsumer

class MakeupViewModel(
    val makeupSession: MakeupSession,
    val navigator: SharedEvents,
    val observeLookOfTheMonthUseCase: FetchLookProductsUseCase,
    val makeupUseCase: PriceFormatter,
    val imageSource: CallbackDispatchConsumer
) : ViewModel() {

    /**
     * The state starts as null until the launched task sets it.
     */
    val _state: h1_2<Any?> = w0_2.b(null)
    val readOnlyState = r0_2(_state)
    val _events: v0_2<Any?> = w0_2.a(1, 5, null)
    val readOnlyEvents = q0_2(_events)
    val scope = SkinCareTaskAction('\u0000', 14)
    init {
        // Launched on viewModelScope, so the task is cancelled when the ViewModel is cleared.
        scope.launch(viewModelScope, CoroutineTask(this, null, 19))
    }
}

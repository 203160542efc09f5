// Missing project class, written from its one caller (coroutine.DispatchAction kind 16, which nothing creates): a screen's view
// model and the state flow that the kind resets.
package screen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import screenstate.ScreenState

class ScreenViewModel : ViewModel() {
    val stateFlow = MutableStateFlow(ScreenState())
}

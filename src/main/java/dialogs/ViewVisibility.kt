package dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.talsarex.appstart.WebAppStartupState
import com.talsarex.appstart.WebApplicationLoaded
import com.talsarex.appstart.domain.SetUiStateUseCase
import app.events2.WithFailure
import kotlinx.coroutines.flow.map

/**
 * What the main screen shows for the web-app start state: the splash until the web app has
 * loaded (a failure shows the error dialog instead), then the web view and the tab bar.
 */
class ViewVisibility(setUiStateUseCase: SetUiStateUseCase) {

    private val state = setUiStateUseCase.uiState

    val splashVisible: LiveData<Boolean> = state.map { !it.isLoaded() && it !is WithFailure }.asLiveData()

    val webViewVisible: LiveData<Boolean> = state.map { it.isLoaded() }.asLiveData()

    val tabBarVisible: LiveData<Boolean> = state.map { it.isLoaded() }.asLiveData()

    private fun WebAppStartupState?.isLoaded() = this is WebApplicationLoaded
}

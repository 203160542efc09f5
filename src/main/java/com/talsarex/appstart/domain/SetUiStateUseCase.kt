package com.talsarex.appstart.domain

import com.talsarex.appstart.WebAppStartupState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hands the web-app start state on to the main screen's UI (splash, loader, error); null clears
 * it before a new load starts.
 */
class SetUiStateUseCase {

    private val state = MutableStateFlow<WebAppStartupState?>(null)

    val uiState: StateFlow<WebAppStartupState?> = state.asStateFlow()

    fun execute(newState: WebAppStartupState?) {
        state.value = newState
    }
}

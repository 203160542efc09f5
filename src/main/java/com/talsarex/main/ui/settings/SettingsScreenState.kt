// Missing project class, written from its one caller, SettingsComposable kind 0 (which nothing creates yet): the settings screen's state and where its rows' events go (as SettingsRoute reads both from its view model).
package com.talsarex.main.ui.settings

import kotlinx.coroutines.flow.StateFlow

class SettingsScreenState(val uiState: StateFlow<SettingsUiState>, val onEvent: (SettingsEvent) -> Unit)

package com.talsarex.main.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base2.TimerController
import app.config2.StorefrontConfigLoader
import app.inbox.ui2.DeleteAllMessagesUseCase
import app.navigation2.EventDispatcher
import app.navigation5.ActivityLauncher
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import app.scanner.ScannerModule
import app.ui.fonts.AppContextHolder
import calendar.CalendarEntryLauncher
import com.talsarex.appstart.domain.SuspendTaskLambda
import events.SharedEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.ixvito.ServiceProvider

class DevSettingsViewModel(
	private val remoteServicesProvider: ServiceProvider,
	private val appPreferences: AppPreferences,
	private val urlValidator: UrlValidator,
	private val openActivityUseCase: ActivityLauncher,
	private val customBaseUrlData: StorefrontConfigLoader,
	private val deleteAllInboxMessagesUseCase: DeleteAllMessagesUseCase,
	private val inboxMessagesUseCase: CalendarEntryLauncher,
	private val textCodeScannerLauncher: ScannerModule,
	private val eventDispatcher: EventDispatcher,
	navigator: SharedEvents,
	private val restartProcessUseCase: TimerController,
	private val sessionStore: AppContextHolder,
) : ViewModel() {

	/**
	 * Preferences are read once, at construction. Both flags default to false, and the override
	 * stays null when it was never stored.
	 */
	private val mutableUiState = MutableStateFlow(
		DevSettingsUiState(
			emptyList(),
			"",
			false,
			appPreferences.sharedPreferences.getBoolean(appPreferences.keys.swipeDeleteInboxKey, false),
			appPreferences.sharedPreferences.getBoolean(appPreferences.keys.englishLanguageKey, false),
			appPreferences.sharedPreferences.getString(appPreferences.keys.versionNameOverrideKey, null)
		)
	)
	/**
	 * Read-only view for the UI. Only this class writes through mutableUiState.
	 */
	val uiState: StateFlow<DevSettingsUiState> = mutableUiState.asStateFlow()

	init {
		// Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
		viewModelScope.launch(block = SuspendTaskLambda(this, null))
	}
}

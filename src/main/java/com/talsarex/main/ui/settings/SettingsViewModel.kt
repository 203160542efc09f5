/*
 * Holds the settings screen state. Initial values come from the build variant, the custom
 * storefront config and the stored locale. Init then adds the client and CDC ids, shows push
 * settings only for a logged-in user, and keeps pushToggleEnabled following the push flag flow.
 * App info and the tenant name load in SettingsCoroutineBlock coroutines, which read and update
 * this view model's members, so mutableUiState and those use cases must stay public. onEvent hands
 * each event to handleEvent inside viewModelScope.
 */
package com.talsarex.main.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ResultHandler
import app.coroutines2.EnvironmentSettings
import app.logging.AppLogHelper
import app.preferences2.AppPreferences
import app.preferences2.CdcUidChecker
import app.startup.AppPreferencesHolder
import app.startup.SettingsFetcher
import app.weburl.BuildVariantHolder
import com.talsarex.base.locale.AppLocale
import app.common2.AppUtils
import pushsdkinternal.PushDependencyContainer
import app.config.isDev
import events.SharedEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
	val navigator: SharedEvents,
	val provideAppInfoUseCase: SettingsFetcher,
	provideCdcIdUseCase: AppPreferencesHolder,
	appLogHelper: AppLogHelper,
	val pushRepository: ResultHandler,
	val isUserLoggedInUseCase: CdcUidChecker,
	val getSelectedTenantNameUseCase: GetSelectedTenantNameUseCase,
	devMode: BuildVariantHolder,
	remoteServicesConfig: EnvironmentSettings,
	appPreferences: AppPreferences
) : ViewModel() {
	/**
	 * Country selection is disabled while a valid custom storefront URL is stored, and hidden when
	 * the locale equals AppLocale.defaultLocale.
	 */
	val mutableUiState = MutableStateFlow(
		SettingsUiState(
			shouldShowPushSettings = true,
			pushToggleEnabled = false,
			// Auxiliar component: shows/hides a developer settings section
			shouldShowDevSettings = devMode.buildVariant.isDev(),
			shouldEnableCountrySelection = !remoteServicesConfig.urlValidator.isValid(
				remoteServicesConfig.customStorefrontConfigProvider.loadConfig()?.webAppUrl
			),
			shouldHideCountrySelection = appPreferences.appLocale == AppLocale.defaultLocale,
			selectedCountryDisplayName = "",
			appInfo = "",
			additionalDevInfo = AdditionalDevInfo("", "")
		)
	)
	val uiState: StateFlow<SettingsUiState> = mutableUiState.asStateFlow()

	init {
		viewModelScope.launch { SettingsCoroutineBlock(this@SettingsViewModel, 2).run() }

		val cdcPreferences = provideCdcIdUseCase.appPreferences
		// A missing CDC uid becomes an empty string.
		val cdcId = cdcPreferences.sharedPreferences.getString(cdcPreferences.keys.cdcUid, null) ?: ""
		// Throws ClassCastException if the push dependencies are anything other than a
		// PushDependencyContainer.
		val clientId = (AppUtils.pushDependencies() as PushDependencyContainer).clientIdProvider.getClientId()
		val additionalDevInfo = mutableUiState.value.additionalDevInfo
		mutableUiState.update {
			it.copy(additionalDevInfo = additionalDevInfo.copy(zenvotoClientId = clientId, cdcId = cdcId))
		}

		val isUserLoggedIn = isUserLoggedInUseCase.hasCdcUid()
		mutableUiState.update { it.copy(shouldShowPushSettings = isUserLoggedIn) }

		// Collected for the view model's lifetime; each emission overwrites pushToggleEnabled.
		pushRepository.isPushRsEnabled
			.onEach { isEnabled -> mutableUiState.update { it.copy(pushToggleEnabled = isEnabled) } }
			.launchIn(viewModelScope)

		// Branch 3 falls to the else case, which loads the tenant name.
		viewModelScope.launch { SettingsCoroutineBlock(this@SettingsViewModel, 3).run() }
	}

	fun onEvent(action: SettingsEvent) {
		// onEvent returns at once; handling runs in viewModelScope and stops when that scope is
		// cancelled.
		viewModelScope.launch { handleEvent(action) }
	}
}

/*
 * Screen state that SettingsViewModel and SettingsCoroutineBlock replace through copy on each
 * change.
 */
package com.talsarex.main.ui.settings

data class SettingsUiState(
	val selectedCountryDisplayName: String,
	val shouldShowPushSettings: Boolean,
	val pushToggleEnabled: Boolean,
	val shouldShowDevSettings: Boolean,
	val shouldEnableCountrySelection: Boolean,
	val appInfo: String,
	val additionalDevInfo: AdditionalDevInfo,
	val shouldHideCountrySelection: Boolean,
)

/*
 * Immutable developer settings screen state: environment choices and selection, flags, an optional
 * version name override, and devOptions, which is empty by default.
 */
package com.talsarex.main.ui.settings

data class DevSettingsUiState(
    val availableEnvironments: List<Pair<String, String>>,
    val currentlySelectedEnvironment: String,
    val isCustomEnvironmentSelected: Boolean,
    val isSwipeToDeleteInboxEnabled: Boolean,
    val setLanguageToEnglish: Boolean,
    val appVersionNameOverride: String?,
    val devOptions: List<Pair<String, Boolean>> = emptyList(),
)

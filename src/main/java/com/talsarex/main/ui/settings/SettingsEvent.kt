/*
 * A sealed set of events that the settings rows emit, mostly payload-free objects matched by
 * equality; SettingsViewModel.handleEvent acts on the first four and sends every other case to its
 * else branch.
 */
package com.talsarex.main.ui.settings

/**
 * Events the settings screen sends to its handler.
 */
sealed interface SettingsEvent {
    data object SelectCountry : SettingsEvent
    data object TogglePush : SettingsEvent
    data object ManageCookies : SettingsEvent
    data object ShowOpenSourceLicenses : SettingsEvent

    // Developer settings rows (dev builds only), handled by DevSettingsViewModel.
    data object Storefront : SettingsEvent
    data object SylaRex : SettingsEvent
    data object Scanner : SettingsEvent
    data object Mirror : SettingsEvent
    data object Booking : SettingsEvent
    data object Wifi : SettingsEvent
    data object Crash : SettingsEvent
    data object DeleteInbox : SettingsEvent
    data object SwipeToDelete : SettingsEvent
    data object English : SettingsEvent
    /**
     * Carries a String key together with the new Boolean value for that developer option.
     */
    data class UpdateDevOption(val option: Pair<String, Boolean>) : SettingsEvent
    data object ResetDevOptions : SettingsEvent
}

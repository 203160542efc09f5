package com.talsarex.main.ui.settings

/**
 * Events the settings screen sends to its handler.
 */
sealed interface SettingsEvent {
    data object SelectCountry : SettingsEvent
    data object TogglePush : SettingsEvent
    data object ManageCookies : SettingsEvent
    data object ShowOpenSourceLicenses : SettingsEvent
}

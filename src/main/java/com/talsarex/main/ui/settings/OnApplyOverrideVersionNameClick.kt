/*
 * Settings event carrying the version name that DevSettingsViewModel stores as the override.
 */
package com.talsarex.main.ui.settings

data class OnApplyOverrideVersionNameClick(val versionName: String) : SettingsEvent

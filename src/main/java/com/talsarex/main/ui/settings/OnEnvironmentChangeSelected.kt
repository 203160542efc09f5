/*
 * Settings event carrying the environment code that DevSettingsViewModel stores before restarting.
 */
package com.talsarex.main.ui.settings

data class OnEnvironmentChangeSelected(val envCode: String) : SettingsEvent

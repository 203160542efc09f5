// Missing project class, written from its caller (SettingsPlugin): the entry point that hands the plugin the app's preferences.
package di

import app.preferences2.AppPreferences

interface SettingsEntryPoint {
    val provider: AppPreferences
}

/*
 * Wraps an AppPreferences in a holder type exposing it unchanged.
 */
package app.startup

import app.preferences2.AppPreferences

class AppPreferencesHolder(
    val appPreferences: AppPreferences
)

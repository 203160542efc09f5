/*
 * Holds an event dispatcher and app preferences together as one value.
 */
package com.talsarex.main.ui.settings

import app.navigation2.EventDispatcher
import app.preferences2.AppPreferences

class SettingsDependencies(
	val dispatcher: EventDispatcher,
	val appPreferences: AppPreferences,
)

package app.startup

import app.preferences2.AppPreferences
import app.viewmodel.ScreenViewModel
import kotlinx.coroutines.CoroutineScope
import settings.SettingsStore
import storage.DataStore

/**
 * The internal constructor keeps assembly within this module; other code only reads the fields.
 */
class AppDependencies internal constructor(
    val preferences: AppPreferences,
    val scope: CoroutineScope,
    val gjwtStorage: GjwtHolder,
    val settingsStore: SettingsStore,
    val pushStore: DataStore,
    val inboxStore: DataStore,
    val userProfileStorage: ScreenViewModel
)

/*
 * Bundles an event dispatcher, preferences, a store and an IO coroutine scope into one holder that
 * has no behaviour of its own.
 */
package app.main

import app.navigation2.EventDispatcher
import app.preferences2.AppPreferences
import app.skin.SylaRexStore
import kotlinx.coroutines.CoroutineScope

class AnalysisCleanup(
    val eventDispatcher: EventDispatcher,
    val preferences: AppPreferences,
    val deleteAllAnalysisResultsFromDbUseCase: SylaRexStore,
    val ioScope: CoroutineScope
)

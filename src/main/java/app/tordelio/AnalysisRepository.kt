// Missing project classes, written from their one caller (CoroutineTask kind 10 in app/flow/Query.kt, which nothing creates):
// the skin analysis's consent, an in-memory flag backed by the app's preferences, and what to run once it changes.
package app.tordelio

import app.preferences2.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class AnalysisRepository(val consentState: ConsentState)

class ConsentState(val accepted: MutableStateFlow<Boolean>, val storage: AppPreferences, private val onRefresh: () -> Unit) {
    fun refresh() = onRefresh()
}

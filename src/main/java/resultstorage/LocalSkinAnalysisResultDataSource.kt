// Missing project class, written from its callers: the skin result use cases (skinresults) read the stored results through it, and SylaRexViewModel clears it in its scope when the analysis is opened from the tutorial.
package resultstorage

import app.skin2.SylaRexResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps the skin analysis results of this run in memory, the newest last. */
class LocalSkinAnalysisResultDataSource(val scope: CoroutineScope) {
    private val results = MutableStateFlow<List<SylaRexResult>>(emptyList())

    fun lastResult(): SylaRexResult? = results.value.lastOrNull()

    suspend fun clear() {
        results.value = emptyList()
    }
}

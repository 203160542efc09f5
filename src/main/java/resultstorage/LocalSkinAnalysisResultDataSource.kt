// Missing project class, written from its callers: the skin result use cases (skinresults) read the stored results through it, and SylaRexViewModel clears it in its scope when the analysis is opened from the tutorial.
package resultstorage

import app.skin2.SylaRexResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps the skin analysis results of this run in memory, the newest last; every screen's data source reads the same results. */
class LocalSkinAnalysisResultDataSource(val scope: CoroutineScope) {
    fun lastResult(): SylaRexResult? = results.value.lastOrNull()

    suspend fun clear() {
        results.value = emptyList()
    }

    companion object {
        /** The results of this run. */
        val results = MutableStateFlow<List<SylaRexResult>>(emptyList())
    }
}

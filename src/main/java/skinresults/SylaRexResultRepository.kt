// Missing project class, written from its callers: the skin result use cases hand it on as their repository; SylaRexViewModel asks it whether a result is stored and reads its local data source.
package skinresults

import resultstorage.LocalSkinAnalysisResultDataSource

class SylaRexResultRepository(val localDataSource: LocalSkinAnalysisResultDataSource) {
    suspend fun hasSylaRexResult(): Boolean = localDataSource.lastResult() != null
}

// Missing project class, written from its caller: SylaRexViewModel observes through it what the face analyzer (SylaRexManager)
// answers, as the states its screen shows.
package faceanalysis

import app.flow.MappingFlowCollector
import app.raltavel.SylaRexManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import sylarex.SylaRexUiState

class ObserveFaceAnalysisResponseUseCase {
    /** Each result of [faceAnalyzer] goes through the collector's quality-check mapping; a result with no state is left out. */
    operator fun invoke(faceAnalyzer: SylaRexManager): Flow<SylaRexUiState> = flow {
        val mapping = MappingFlowCollector(FlowCollector { state -> if (state != null) emit(state as SylaRexUiState) }, QUALITY_CHECK_MAPPING)
        faceAnalyzer.results.filterNotNull().collect { mapping.emit(it) }
    }

    private companion object {
        /** Any kind past the collector's 0–19 selects its quality-check mapping. */
        const val QUALITY_CHECK_MAPPING = 20
    }
}

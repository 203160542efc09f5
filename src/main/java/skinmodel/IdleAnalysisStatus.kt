// Missing project value, written from its callers: SylaRexViewModel starts its analysis status at it and sets it again when the analysis restarts.
package skinmodel

import analysisstate.SkinAnalysisState
import sylarex.SylaRexUiState

/** No skin analysis is running: the idle state that the SDK manager's results map to. */
val IdleAnalysisStatus: SkinAnalysisState = SylaRexUiState.Idle

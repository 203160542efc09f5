// Missing project class, written from its callers: SylaRexViewModel starts its analysis status at it and sets it again when the analysis restarts.
package skinmodel

import analysisstate.SkinAnalysisState

/** No skin analysis is running. */
data object IdleAnalysisStatus : SkinAnalysisState

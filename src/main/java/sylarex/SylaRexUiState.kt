// Missing project classes, written from their one caller (app.flow.MappingFlowCollector, which maps the skin SDK manager's
// results to them): what the skin analysis shows. They are states of the analysis that SkinCareActivity reacts to; the two SDK
// errors are its error screen.
package sylarex

import analysisstate.ScreenError
import analysisstate.SkinAnalysisState
import android.graphics.Bitmap
import tj.SkinConcern

sealed interface SylaRexUiState : SkinAnalysisState {
    /** The SDK is ready; nothing is analysed yet. */
    data object Idle : SylaRexUiState

    /** One frame's quality check: whether it is good enough to analyse, its light and face area, and the head's turn. */
    data class QualityFeedback(val isQualitySufficient: Boolean, val faceQuality: FaceQuality, val facePoseDegree: Float) : SylaRexUiState

    /** The analysis result: the overview image, the concerns (null when none came back) and the skin type. */
    data class AnalysisCompleted(val bitmap: Bitmap?, val results: List<SkinConcern>?, val skinType: SkinTypeResult) : SylaRexUiState

    /** The analysis is running. */
    data object Processing : SylaRexUiState

    /** The SDK could not be set up. */
    data object InternalError : SylaRexUiState, ScreenError

    /** The SDK failed while analysing. */
    data object UnknownError : SylaRexUiState, ScreenError
}

/** A frame's light and face area. */
data class FaceQuality(val lightingStatus: LightingStatus, val faceAreaStatus: FaceAreaStatus)

enum class LightingStatus { UNKNOWN, GOOD, UNEVEN, UNDER_EXPOSED, OVER_EXPOSED }

enum class FaceAreaStatus { UNKNOWN, GOOD, TO_CLOSE, TO_FAR }

enum class SkinTypeResult {
    UNKNOWN, NORMAL, DRY, OILY, COMBINATION, NORMAL_AND_SENSITIVE, DRY_AND_SENSITIVE, OILY_AND_SENSITIVE, COMBINATION_AND_SENSITIVE
}

// Missing project classes, written from their callers: SkinCareActivity collects the skin view model's analysis state and opens the error overlay for the three overlay cases and the error screen for a ScreenError (the SDK's errors, sylarex.SylaRexUiState); skinmodel.IdleAnalysisStatus is the idle case.
package analysisstate

/** A state of the skin analysis that the skin-care screen reacts to. */
interface SkinAnalysisState

/** An analysis error shown as an overlay over the camera screen. */
data object OverlayError : SkinAnalysisState

/** A warning shown as an overlay over the camera screen. */
data object OverlayWarning : SkinAnalysisState

/** A notice shown as an overlay over the camera screen. */
data object OverlayNotice : SkinAnalysisState

/** An error that replaces the camera screen with the error screen. */
interface ScreenError : SkinAnalysisState

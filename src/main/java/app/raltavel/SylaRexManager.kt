package app.raltavel

import android.content.Context
import app.preferences2.Logger2
import com.renvivel.perfectlib.SkinCare
import com.renvivel.perfectlib.SkinCareQualityCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal const val TAG = "SylaRexManager"

/**
 * Holds the SDK SkinCare instance and publishes load state; results stays null until a stage is
 * reported.
 */
class SylaRexManager(
  val context: Context?,
  val scope: CoroutineScope
) {
  /** SkinCare object */
  lateinit var skinCare: SkinCare

  /** Private backing field */
  val mutableResults = MutableStateFlow<LoadResult?>(null)

  /** Publicly visible results state */
  val results: StateFlow<LoadResult?> = mutableResults.asStateFlow()

  /** Whether a SkinCare instance has been assigned yet */
  fun isSkinCareInitialized() = ::skinCare.isInitialized

  /** Publishes an init stage as StageAnalysisHandler does, only while no result is held yet. */
  fun equalize(stage: InitStage) {
    mutableResults.compareAndSet(null, if (stage == InitStage.InitFail) SdkError(SdkErrorType.INITIALISATION) else Idle.INSTANCE)
  }

  /** Publishes each frame's quality check from the SDK's analysis callback. */
  fun handleAnalysis(qualityCheck: SkinCareQualityCheck) {
    mutableResults.value = QualityCheck(qualityCheck)
  }

  companion object {
    /**
     * Launches in the manager's scope so callbacks that cannot suspend can call it; th may be
     * null.
     */
    public fun notifyInitFailed(manager: SylaRexManager, th: Throwable?) {
      manager.scope.launch { manager.equalize(InitStage.InitFail) }
      Logger2.debug(TAG, "PerfectLibNotInitializedException called with: $th")
    }
  }
}

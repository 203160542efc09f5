/*
 * Maps a pair of values for one of two callers, chosen by the constructor used. With a
 * ContentLoader and a Uri, run rethrows the second argument as the loader's mapped error. With a
 * SylaRexViewModel, run turns a FaceAnalysisState and optional quality conditions into a new
 * SylaRexProgressState that keeps the current progress and result, or returns null when nothing
 * changed.
 */
package app.files

import android.net.Uri
import skin.analysis.SylaRexProgressState
import app.tordelio.SylaRexViewModel
import app.skin2.SylaRexQualityConditions
import color.space.FaceAnalysisState

class ErrorMappingCoroutine private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?
) {
    constructor(owner: ContentLoader, uri: Uri) : this(0, owner, uri)

    constructor(viewModel: SylaRexViewModel) : this(1, null, viewModel)

    suspend fun run(first: Any?, second: Any?): Any? {
        when (kind) {
            // The first argument is ignored in this branch, and run never returns normally here.
            0 -> throw (owner as ContentLoader).mapError(second as Throwable, target as Uri)
            else -> {
                val state = first as FaceAnalysisState
                val conditions = second as SylaRexQualityConditions?
                if (conditions != null) {
                    val cond = conditions.faceAnalysisCondition
                    val current = (target as SylaRexViewModel).analysisUiState.value
                    // A new state is produced only when the animation or the quality condition changed
                    if (current.animationState != state.name || current.analysisQualityCondition != cond) {
                        return SylaRexProgressState(
                            state.name,
                            state.type,
                            cond,
                            current.analysisProgress,
                            current.analysisResult
                        )
                    }
                }
                // Null conditions also give null.
                return null
            }
        }
    }
}

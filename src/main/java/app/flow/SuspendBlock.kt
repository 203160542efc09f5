// Missing project class, plainest target written from its one call (app.camera.ScreenContent mode 0, the SylaRex camera-frame step,
// whose only creator CameraPreviewFactory nothing calls): the view model has no frame API yet, so the frame is taken and dropped.
package app.flow

import androidx.compose.runtime.MutableState
import app.tordelio.SylaRexViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SuspendBlock(
    val viewModel: SylaRexViewModel,
    val bytes: ByteArray,
    val height: Ref.IntRef,
    val width: Ref.IntRef,
    val firstState: MutableState<Boolean>,
    val rotation: Int,
    val secondState: MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

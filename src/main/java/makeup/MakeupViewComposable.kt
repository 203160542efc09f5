package makeup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.invokeComposable

@Composable
fun MakeupView(
    modifier: Modifier,
    getMakeupEngine: () -> () -> Any?,
    startCamera: () -> Unit,
    isMakeupVisible: Boolean,
    makeupVisibleAmount: Float,
    onMakeupVisibleAmountChange: (Float) -> Unit
) {
    AndroidView(
        factory = remember(getMakeupEngine, startCamera, isMakeupVisible, makeupVisibleAmount, onMakeupVisibleAmountChange) {
            MakeupViewFactory(
                getMakeupEngine = getMakeupEngine,
                isMakeupVisible = isMakeupVisible,
                startingVisibleAmount = makeupVisibleAmount,
                startCamera = startCamera,
                onVisibleChange = onMakeupVisibleAmountChange
            )
        },
        modifier = modifier,
        update = remember(isMakeupVisible, makeupVisibleAmount) {
            VisibilityUpdater(isMakeupVisible = isMakeupVisible, makeupVisibleAmount = makeupVisibleAmount)
        },
    )
}

/**
 * MakeupView as the mirror's camera screen (SeldaRoScaffold) calls it, with the composer passed by hand: the before/after
 * comparison slider over the camera picture. getMakeupEngine returns the engine's supplier (ViewModelAction kind 3).
 */
object MakeupViewComposable {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ComparisonSlider(
        modifier: Modifier,
        getMakeupEngine: () -> Any?,
        startCamera: () -> Unit,
        isMakeupVisible: Boolean,
        makeupVisibleAmount: Float,
        onMakeupVisibleAmountChange: (Float) -> Unit,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer) {
        val engineSupplier = getMakeupEngine as () -> () -> Any?
        // The view takes its engine, and starts its camera, only when it is made: a new engine of the session (the error
        // banner's retry starts one) gets a new view.
        key(engineSupplier()()) {
            MakeupView(modifier, engineSupplier, startCamera, isMakeupVisible, makeupVisibleAmount, onMakeupVisibleAmountChange)
        }
    }
}

package makeup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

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

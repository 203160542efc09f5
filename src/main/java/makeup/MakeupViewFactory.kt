/*
 * Builds the before/after makeup view for AndroidView. It sets up the view with the engine from
 * getMakeupEngine, the divider side and color, the starting visibility and amount, and a listener
 * that reports amount changes, then starts the camera. Visibility is set both immediately and
 * again in posted calls.
 */
package makeup

import android.content.Context
import com.talsarex.main.R
import com.selverel.mfemakeupkit.MFEMakeupEngine
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView

class MakeupViewFactory(
    private val getMakeupEngine: () -> () -> Any?,
    private val isMakeupVisible: Boolean,
    private val startingVisibleAmount: Float,
    private val startCamera: () -> Unit,
    private val onVisibleChange: (Float) -> Unit
) : (Context) -> MakeupBeforeAfterView {
    override fun invoke(context: Context): MakeupBeforeAfterView {
        return MakeupBeforeAfterView(context, null, 0).apply {
            post { setBeforeViewVisible(false) }
            post { disableTouchInteraction() }

            // If the supplier yields no MFEMakeupEngine, setup is skipped and the view has no
            // engine.
            val engine = getMakeupEngine()() as? MFEMakeupEngine
            if (engine != null) {
                setup(engine)
            }
            setBeforeViewSide(MFEBeforeAfterMakeupView.BeforeViewSide.LEFT)
            setDividerColor(resources.getColor(R.color.Weiss_90P, null))

            if (isMakeupVisible) {
                setBeforeVisibleAmount(startingVisibleAmount)
            }
            setBeforeViewVisible(isMakeupVisible)
            setBeforeVisibleAmountChangeListener { onVisibleChange(it) }

            post { setBeforeViewVisible(isMakeupVisible) }
            startCamera()
        }
    }
}

package composition

import androidx.compose.ui.platform.ViewCompositionStrategy

/** The composition strategies of the main screen's compose views. */
object CompositionStrategies {

    /** The tab-bar indicator lives as long as the activity's view tree. */
    val tabBar: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}

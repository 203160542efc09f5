// Stand-in for two material3 tab-row internals that ComposableContentLambda kind 5 (the tab row's measure block) names under obfuscated names and that no source can reach
// (material3 keeps them file-private): o5_2 = the subcompose slots, n5_2 = the placement block. Written from kind 5's captures; it hands on to Compose's Placeable and SubcomposeMeasureScope.
package app.topbar

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

/** The tab row's subcompose slots. */
enum class o5_2 { Tabs, Divider, Indicator }

/**
 * Places the measured tabs side by side, each tabWidth wide; then the divider along the bottom edge and the indicator over the whole row.
 */
class n5_2(
    private val tabPlaceables: List<Any?>,
    private val scope: SubcomposeMeasureScope,
    private val divider: ComposableLambda,
    private val tabWidth: Ref.IntRef,
    private val constraints: Constraints,
    private val tabRowHeight: Int,
    private val indicator: ComposableLambda,
    private val tabPositions: List<Any?>,
    private val tabRowWidth: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) = with(placementScope) {
        tabPlaceables.forEachIndexed { index, placeable -> (placeable as Placeable).placeRelative(index * tabWidth.element, 0) }
        scope.subcompose(o5_2.Divider) { divider.invoke(currentComposer, 0) }.forEach {
            val placeable = it.measure(constraints.copy(minHeight = 0))
            placeable.placeRelative(0, tabRowHeight - placeable.height)
        }
        scope.subcompose(o5_2.Indicator) { indicator.invoke(tabPositions, currentComposer, 0) }.forEach {
            it.measure(Constraints.fixed(tabRowWidth, tabRowHeight)).placeRelative(0, 0)
        }
    }
}

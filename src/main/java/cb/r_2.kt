/*
 * Places the stored placeable at offset (0, 0) in the given placement scope, with the call chosen
 * by e. Variants 1, 4 and 5 use a1_2.i, variant 2 uses a1_2.j, and 0, 3, 6, 7 and any other value
 * use a1_2.f.
 */
package cb

import kotlin.jvm.internal.Lambda
import n3.a1_2
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.Placeable

/**
 * Places [f] at the origin; [e] selects which placement call is used.
 */
class r_2(placeable: Placeable, variant: Int) : Lambda<Unit>(1), (PlacementScope) -> Unit {
    @JvmField val e: Int = variant
    @JvmField val f: Placeable = placeable

    override fun invoke(scope: PlacementScope) {
        when (e) {
            // Because the else branch also calls a1_2.f, an unlisted variant such as 9 behaves
            // like 0.
            0 -> a1_2.f(scope, f, 0, 0)
            1 -> a1_2.i(scope, f, 0, 0)
            2 -> a1_2.j(scope, f, 0, 0)
            3 -> a1_2.f(scope, f, 0, 0)
            4 -> a1_2.i(scope, f, 0, 0)
            5 -> a1_2.i(scope, f, 0, 0)
            6 -> a1_2.f(scope, f, 0, 0)
            7 -> a1_2.f(scope, f, 0, 0)
            else -> a1_2.f(scope, f, 0, 0)
        }
    }
}

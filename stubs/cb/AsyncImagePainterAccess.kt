// Coil's AsyncImagePainter and its State under the names R8 gave them in this package, as cb/k.kt kind 0 (the painter's
// state collector) names them, and the painter's private updateState, reached by reflection.
package cb

import coil.compose.AsyncImagePainter

typealias o_2 = AsyncImagePainter
typealias j = AsyncImagePainter.State

fun o_2.k(state: j?) {
    AsyncImagePainter::class.java.getDeclaredMethod("updateState", AsyncImagePainter.State::class.java)
        .apply { isAccessible = true }
        .invoke(this, state)
}

// Missing project composable, written from its caller (DispatchingLambda kind 13, FeedbackHostContent's footer): a box taking the given modifier.
package layouts

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object BoxLayouts {
    @Composable
    fun ModifiedBox(modifier: Modifier) {
        Box(modifier)
    }
}

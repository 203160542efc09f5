// Missing project member, written from its callers (ScreenLambdas kinds 7, 16, 17, 20): the semantics
// that a screen root sets, as the scanner screen's root does, so that its test tags reach UI tests as
// resource ids.
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.util2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

object SemanticsExtensions {
    fun fillSemantics(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}

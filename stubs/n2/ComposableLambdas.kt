// Hand-on under an obfuscated name: the Compose runtime's composableLambdaInstance and rememberComposableLambda (the content
// lambdas that compiled code makes), as the mirror's picture buttons (PictureActions) name them.
package n2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

@Composable
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    androidx.compose.runtime.internal.rememberComposableLambda(key, tracked, block)

// The app's two ways of running composable code with a composer passed by hand, as the decompiled merged groups do;
// each group calls these instead of keeping its own private copy.
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Runs [content] in [composer], as the runtime's own invokeComposable does. */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}

/** Runs [body] as a composable lambda instance in this composer and returns what it returns. */
fun Composer.compose(body: @Composable () -> Any?): Any? = composableLambdaInstance(0, false, body).invoke(this, 0)

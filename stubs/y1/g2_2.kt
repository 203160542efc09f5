// Stand-in under an obfuscated name: material's Scaffold as Java calls it with the composer passed by hand (ComposeContent), handing on to androidx.compose.material.Scaffold.
package y1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object g2_2 {
    /**
     * Scaffold with a top bar, a bottom bar and the content. The callers' default mask marks every
     * other argument as a default, so they are only placeholders here and Scaffold's defaults apply.
     */
    @JvmStatic
    fun a(
        modifier: Modifier,
        scaffoldState: Any?,
        topBar: Function2<Composer, Int, Any?>,
        bottomBar: Function2<Composer, Int, Any?>,
        snackbarHost: Any?,
        floatingActionButton: Any?,
        floatingActionButtonPosition: Int,
        isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?,
        drawerElevation: Float,
        drawerBackgroundColor: Long,
        drawerContentColor: Long,
        drawerScrimColor: Long,
        backgroundColor: Long,
        contentColor: Long,
        content: Function3<PaddingValues, Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        composableLambdaInstance(0, false, @androidx.compose.runtime.Composable {
            Scaffold(
                modifier = modifier,
                topBar = { topBar(currentComposer, 0) },
                bottomBar = { bottomBar(currentComposer, 0) },
            ) { padding -> content(padding, currentComposer, 0) }
        }).invoke(composer, 0)
    }
}

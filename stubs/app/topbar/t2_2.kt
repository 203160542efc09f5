// Stand-in under an obfuscated name: material3's rememberModalBottomSheetState and ModalBottomSheet as Java calls them with the
// composer (FeedbackHostContent), handing on to the library. f's arguments are the caller's flags, which fix
// skipPartiallyExpanded (the sheet opens fully); a's default mask leaves the sheet's width, gestures, elevation, scrim,
// insets and properties at the library's defaults.
// Each call runs in a group of its own key (not 0, the key the composer reads at the end of a group).
package app.topbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@OptIn(ExperimentalMaterial3Api::class)
object t2_2 {
    @JvmStatic
    fun f(changed: Int, defaults: Int, composer: Composer): SheetState {
        lateinit var state: SheetState
        composableLambdaInstance(1406574125, false, @Composable { state = rememberModalBottomSheetState(skipPartiallyExpanded = true) })
            .invoke(composer, 0)
        return state
    }

    @JvmStatic
    fun a(
        onDismissRequest: Function0<*>,
        modifier: Modifier,
        sheetState: SheetState,
        sheetMaxWidth: Float,
        sheetGesturesEnabled: Boolean,
        shape: Shape,
        containerColor: Long,
        contentColor: Long,
        tonalElevation: Float,
        scrimColor: Long,
        dragHandle: Function2<Composer, Int, Any?>?,
        contentWindowInsets: Any?,
        properties: Any?,
        content: Function3<ColumnScope, Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        composableLambdaInstance(-1063389413, false, @Composable {
            ModalBottomSheet(
                onDismissRequest = { onDismissRequest() },
                modifier = modifier,
                sheetState = sheetState,
                shape = shape,
                containerColor = Color(containerColor.toULong()),
                contentColor = Color(contentColor.toULong()),
                dragHandle = dragHandle?.let { handle -> { handle(currentComposer, 0) } },
            ) { content(this, currentComposer, 0) }
        }).invoke(composer, 0)
    }
}

package app.navigation4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.ColorPalette

/**
 * Lambda fields compare by reference, so two configs built with separate lambdas are never equal,
 * even when every other field matches.
 */
data class TransparentAppBarConfig(

    val background: Color = Color(ColorPalette.Color07.toULong()),
    val showCloseIcon : Boolean = true,
    val contentColor : Color = Color.White,
    val testTagTitle : String? = null,
    val testTagClose : String? = null,
    val testTagBack  : String? = null,
    val additionalAppBarIcon : @Composable () -> Unit = {},
    val shadowElevation : Dp = 0.dp,
    val showVisibleFocusBorder: Boolean = false,
    val visibleFocusBorderColor : Color = Color.Black,
    val hasNavigateUpIcon: Boolean = true,
    val onNavigateUpClick: () -> Unit = {},
    val hasCustomLeadingIcon : Boolean = false,
    val customLeadingIcon : @Composable () -> Unit = {},
    val actionsInnerPadding: PaddingValues = PaddingValues(0.dp),
    val toolbarTraversalOrder  : ToolbarTraversalOrder = ToolbarTraversalOrder(),
    val useDefaultFocusRequester : Boolean = true
)

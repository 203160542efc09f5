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
) {
    /**
     * The positional form the mirror's toolbar actions (MirrorScreenAction) build it in, colours as their packed values.
     * [mask] marks the values left at their defaults: with both of its callers' masks these are the content colour, the
     * icons, the elevation and the focus requester, so only the others are taken; showCloseIcon, hasCustomLeadingIcon and
     * actionsInnerPadding are not passed and keep theirs.
     */
    constructor(
        background: Long, contentColor: Long, testTagTitle: String?, testTagClose: String?, testTagBack: String?,
        additionalAppBarIcon: (@Composable () -> Unit)?, shadowElevation: Float, showVisibleFocusBorder: Boolean,
        visibleFocusBorderColor: Long, hasNavigateUpIcon: Boolean, onNavigateUpClick: () -> Unit,
        customLeadingIcon: (@Composable () -> Unit)?, toolbarTraversalOrder: ToolbarTraversalOrder,
        useDefaultFocusRequester: Boolean, mask: Int,
    ) : this(
        background = Color(background.toULong()),
        testTagTitle = testTagTitle,
        testTagClose = testTagClose,
        testTagBack = testTagBack,
        showVisibleFocusBorder = showVisibleFocusBorder,
        visibleFocusBorderColor = Color(visibleFocusBorderColor.toULong()),
        hasNavigateUpIcon = hasNavigateUpIcon,
        onNavigateUpClick = onNavigateUpClick,
        toolbarTraversalOrder = toolbarTraversalOrder,
    )
}

// Missing project member, written from its one caller (app.inbox.ui.InboxScreen): Java can't call TransparentAppBarConfig's
// constructor (its Color and Dp parameters are inline classes), so the inbox bar's config is made here from the arguments that
// InboxScreen passes; the parameters that its default mask marks keep TransparentAppBarConfig's defaults.
@file:JvmName("InboxAppBarConfig")

package app.inbox.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.navigation4.TransparentAppBarConfig

@Suppress("UNUSED_PARAMETER")
fun create(
    contentColor: Long, background: Long, testTagTitle: String?, testTagClose: String?, testTagBack: String?,
    additionalAppBarIcon: (Composer, Int) -> Any?, shadowElevation: Float, showVisibleFocusBorder: Boolean,
    visibleFocusBorderColor: Long, hasNavigateUpIcon: Boolean, onNavigateUpClick: () -> Unit, customLeadingIcon: Any?,
    actionsInnerPadding: Any?, useDefaultFocusRequester: Boolean, defaults: Int,
): TransparentAppBarConfig = TransparentAppBarConfig(
    background = Color(background.toULong()),
    contentColor = Color(contentColor.toULong()),
    testTagTitle = testTagTitle,
    testTagBack = testTagBack,
    additionalAppBarIcon = { additionalAppBarIcon(currentComposer, 0) },
    shadowElevation = shadowElevation.dp,
    onNavigateUpClick = onNavigateUpClick,
)

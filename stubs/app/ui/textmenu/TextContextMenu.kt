// Stand-in for foundation 1.9's text context-menu pieces that BaseEncoder.ProvideTextContextMenu inlines: the default dropdown (DefaultTextContextMenuDropdownProvider's private OpenContextMenu, called by reflection) and ProvideBasicTextContextMenu's anchoring Box.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.textmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

private val openContextMenu by lazy {
    Class.forName("androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt")
        .getDeclaredMethod(
            "OpenContextMenu",
            TextContextMenuSession::class.java,
            TextContextMenuDataProvider::class.java,
            Function0::class.java,
            Composer::class.java,
            Int::class.javaPrimitiveType,
        ).also { it.isAccessible = true }
}

/** The default dropdown: shows the data provider's items in a popup anchored to the layout. */
val DefaultTextContextMenu: @Composable (TextContextMenuSession, TextContextMenuDataProvider, () -> LayoutCoordinates) -> Unit =
    { session, dataProvider, anchorLayoutCoordinates ->
        openContextMenu.invoke(null, session, dataProvider, anchorLayoutCoordinates, currentComposer, 0)
    }

/** Lays out [content] and the provider's open menu, anchored to this box's coordinates. */
@Composable
fun TextContextMenuLayout(
    modifier: Modifier,
    layoutCoordinates: MutableState<LayoutCoordinates?>,
    content: @Composable () -> Unit,
    provider: TextContextMenuProvider,
) {
    Box(propagateMinConstraints = true, modifier = modifier.onGloballyPositioned { layoutCoordinates.value = it }) {
        content()
        (provider as BasicTextContextMenuProvider).ContextMenu { checkNotNull(layoutCoordinates.value) { "layoutCoordinates should not be null." } }
    }
}

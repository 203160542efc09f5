// Stand-in for two private pieces of foundation 1.9's text-field context menu as ComposeLambda kind 5 (the menu-building lambda of Modifier.addBasicTextFieldTextContextMenuComponents) uses them: the field's default items and PlatformSelectionBehaviorsImpl's AssistantItemKey. Reflection on the real library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.textselection

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import kotlinx.coroutines.CoroutineScope

/** The field's own items (cut, copy, paste, select all, autofill, between two separators), as the library adds them. */
internal fun TextFieldSelectionManager.defaultContextMenuItems(scope: CoroutineScope, context: Context): (TextContextMenuBuilderScope) -> Unit {
    val addItems = Class.forName("androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt")
        .getDeclaredMethod(
            "addBasicTextFieldTextContextMenuComponents\$lambda\$8\$lambda\$7",
            TextFieldSelectionManager::class.java, CoroutineScope::class.java, Context::class.java, TextContextMenuBuilderScope::class.java,
        ).also { it.isAccessible = true }
    return { builder -> addItems.invoke(null, this, scope, context, builder) }
}

/** The key that the smart-selection (assistant) items are added under. */
internal val PlatformSelectionBehaviorsImpl.assistantItemKey: Any
    get() = PlatformSelectionBehaviorsImpl::class.java.getDeclaredField("AssistantItemKey").also { it.isAccessible = true }.get(this)!!

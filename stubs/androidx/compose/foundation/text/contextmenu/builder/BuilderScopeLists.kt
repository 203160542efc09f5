// Stand-in for TextContextMenuBuilderScope's two private lists (components, filters) that collectTextContextMenuData's inlined build() reads: reflection on the real library.
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.foundation.text.contextmenu.builder

import androidx.collection.MutableObjectList
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent

private fun TextContextMenuBuilderScope.privateList(name: String): Any? =
    TextContextMenuBuilderScope::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** The components added so far, in order. */
val TextContextMenuBuilderScope.addedComponents: MutableObjectList<TextContextMenuComponent>
    get() = privateList("components") as MutableObjectList<TextContextMenuComponent>

/** The filters added so far. */
val TextContextMenuBuilderScope.addedFilters: MutableObjectList<Function1<TextContextMenuComponent, Boolean>>
    get() = privateList("filters") as MutableObjectList<Function1<TextContextMenuComponent, Boolean>>

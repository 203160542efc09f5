/*
 * Wraps a selection callback: it sets the shared flag to true, then forwards the index and item.
 * The item is cast to Category when summarySize is 0 and to CategoryColorOption otherwise.
 */
package app.seldaro.ui

import androidx.compose.runtime.MutableState
import discover.Category
import app.product3.CategoryColorOption

/** Marks the selection as made before forwarding the category ([summarySize] 0) or color to [onSelected]. */
class SelectionSetter(val onSelected: (Int, Any?) -> Unit, val selectedIndex: MutableState<Boolean>, val summarySize: Int) : (Int, Any?) -> Unit {
    override fun invoke(index: Int, item: Any?) {
        when (summarySize) {
            0 -> {
                // A null or differently typed item throws here, before the flag changes.
                val category = item as Category
                selectedIndex.value = true
                onSelected(index, category)
            }
            else -> {
                val color = item as CategoryColorOption
                selectedIndex.value = true
                onSelected(index, color)
            }
        }
    }
}

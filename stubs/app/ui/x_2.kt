// Stand-in under an obfuscated name: Compose foundation's LazyListState, as the list's scroll to the selected item names it
// (app/seldaro/ui/ScrollToSelectedCoroutine); f is scrollToItem, handing on to the real state.
package app.ui

import androidx.compose.foundation.lazy.LazyListState

class x_2(val state: LazyListState) {
    companion object {
        @JvmStatic
        suspend fun f(listState: x_2, index: Int) = listState.state.scrollToItem(index)
    }
}

/*
 * Serves a lazy layout its item count, keys, content types and item composables. Keys and
 * key-to-index lookups go through a cached interval snapshot, while counts, types and content come
 * from the provider's live interval list. Two instances are equal whenever their providers are
 * equal, whatever their other fields hold.
 */
package app.ui

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable
import keyindex.ItemIntervals

class LazyListItemProvider(
    val state: FrameBuffer,
    val provider: DispatchAction,
    val itemContent: ConfigurationAction,
    val intervals: ItemIntervals,
) : LazyLayoutItemProvider {

    override val itemCount: Int
        get() = provider.intervalList().totalSize

    override fun getKey(index: Int): Any {
        val keys = intervals.keys
        // With startIndex 10 and five cached keys, index 12 reads keys[2], while index 20 or 8
        // falls back; a null key inside the range also falls back.
        val localIndex = index - intervals.startIndex
        val key = if (localIndex >= 0 && localIndex < keys.size) keys[localIndex] else null
        // Keys outside the cached range come from the provider itself.
        if (key == null) {
            return provider.fallbackKey(index)
        }
        return key
    }

    override fun getContentType(index: Int): Any? {
        val interval = provider.intervals.get(index)
        // An interval's item functions are indexed from zero, so the global index is shifted by
        // the interval's start.
        val localIndex = index - interval.startIndex
        return interval.value.type(localIndex)
    }

    @Composable
    override fun Item(index: Int, key: Any) {
        LazyLayoutPinnableItem(key, index, state.pinnedItems) {
            val interval = provider.intervals.get(index)
            interval.value.item(itemContent, index - interval.startIndex)
        }
    }

    /**
     * Only the cached intervals are searched, so keys outside that snapshot are resolved by its
     * indexOf alone.
     */
    override fun getIndex(key: Any): Int = intervals.indexOf(key)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListItemProvider) return false
        return provider == other.provider
    }

    override fun hashCode(): Int = provider.hashCode()
}

/*
 * Pushes one wishlist toggle for one item id to the WishlistPlugin and finishes a pending press.
 * sync cancels and waits for any earlier job, records the expected update on the plugin, notifies
 * "updateWishlist" listeners, waits 500 ms, then refetches the wishlist.
 */
package app.wishlist

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import com.talsarex.beauty_mirror.plugin.WishlistPlugin
import com.getcapacitor.JSObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

internal class WishlistSyncContinuation(
    private val plugin: WishlistPlugin,
    private val id: String,
    private val wishlisted: Boolean,
) {
    suspend fun sync(handle: Job?) {
        if (handle != null) {
            // Joining makes sure the earlier job has finished before this one writes
            // _expectedWishlistUpdate.
            handle.cancelAndJoin()
        }

        plugin._expectedWishlistUpdate = ExpectedWishlistUpdate(id, wishlisted)
        plugin.notifyListeners(
            "updateWishlist",
            JSObject()
                .put("id", id)
                .put("wishlisted", wishlisted),
        )
        delay(500)
        plugin.refetchWishlist(0)
    }

    suspend fun emitInteraction(interaction: MutableInteractionSource?, job: MutableState<PressInteraction.Press?>) {
        // With a stored press, this emits Release when the item is wishlisted and Cancel
        // otherwise, then clears the press; a null source still clears it.
        job.value?.let { handle ->
            interaction?.emit(if (wishlisted) PressInteraction.Release(handle) else PressInteraction.Cancel(handle))
            job.value = null
        }
    }
}

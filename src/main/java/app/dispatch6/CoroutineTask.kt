/*
 * Kinds 0 and 1 sync the owner's delegate; every other kind refreshes the owner.
 */
package app.dispatch6

class CoroutineTask(
    private val kind: Int,
    private val owner: DispatchOwner
) {
    suspend fun run() {
        when (kind) {
            0, 1 -> owner.delegate.sync()
            else -> owner.refresh()
        }
    }
}

package app.defaults

/**
 * Outcome of a load: [InboxResultSuccess] with its data, [Failure] with its cause, or
 * [ProductSearchSuccess] while still loading (optionally with the data known so far).
 */
sealed class ComposeDefaults {
    companion object {
        /** Loading, with no data yet. */
        val defaultStyle: ComposeDefaults = ProductSearchSuccess(null)
    }
}

data class InboxResultSuccess(val data: Any?) : ComposeDefaults()

data class ProductSearchSuccess(val data: Any?) : ComposeDefaults()

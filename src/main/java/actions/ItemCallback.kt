// Missing project class, written from its caller (app/seldaro/ui/RegionListItemContent): a row's click, handing the row's
// item to the list's callback.
package actions

class ItemCallback(val kind: Int, val item: Any?, val callback: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Any?) -> Any?)(item)
    }
}

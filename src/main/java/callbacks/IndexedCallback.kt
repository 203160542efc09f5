// Missing project class, written from its caller (app/seldaro/ui/RegionListItemContent): a row's click, handing the row's
// index to the list's callback.
package callbacks

class IndexedCallback(val index: Int, val kind: Int, val callback: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Int) -> Any?)(index)
    }
}

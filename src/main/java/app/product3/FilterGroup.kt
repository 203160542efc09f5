/*
 * Names a group of finish filters, kept in their list order.
 */
package app.product3

data class FilterGroup (
    val name: String,
    val finishFilters: List<FinishFilter2>
)

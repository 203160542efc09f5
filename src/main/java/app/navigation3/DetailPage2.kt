/*
 * Detail page destination keyed by variantId that also carries restoration data.
 */
package app.navigation3

data class DetailPage2(val variantId: String, val restorationData: String) :
    Destination(NavigationEvent.ToDetailPage, "variantId", variantId) {

    val restoration: String = restorationData

    /**
     * Prints DetailPage rather than the class name.
     */
    override fun toString(): String =
        "DetailPage(variantId=$variantId, restorationData=$restorationData)"
}

// Missing project class, written from its caller (LookSelectionScreenKt): the state of the looks screen's products button.
package app.layout

/** The number of distinct products of the current look, shown on the button. */
data class ProductsButtonState(val productCount: Int)

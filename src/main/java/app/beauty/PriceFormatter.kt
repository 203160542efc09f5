// Missing project type (PriceFormatters, ProductUiMapper): turns a price and a currency symbol into the text a product shows.
package app.beauty

fun interface PriceFormatter {
    fun format(price: Double, currency: String): String
}

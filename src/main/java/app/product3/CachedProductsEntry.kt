/*
 * Holds the products and filter groups kept under one source type and source id.
 */
package app.product3

data class CachedProductsEntry(
    val sourceType: String,
    val sourceId: String,
    val products: ArrayList<Product2>,
    val filterGroups: List<FilterGroup>
)

/*
 * Bundles a list of categories with one category's color set.
 */
package app.product3

data class DiscoverProductsData(val categories: List<Category>, val initialColors: CategoryColors)

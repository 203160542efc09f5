/*
 * Pairs a category id with its title, compared by value.
 */
package app.product3

data public class Category(val id : String, val title : String)

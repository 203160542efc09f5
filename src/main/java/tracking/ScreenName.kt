// Missing project class, written from its callers (StartSeldaRoFragment, TakenPictureFragment, ProductList's ProductsDialog): the name a screen is tracked under.
package tracking

data class ScreenName(val value: String)

// Missing project class, written from its callers: an R8-merged group of the app's own lambdas under a library name; [kind] picks
// the body. Only the mirror's two "show products" actions are built (SeldaRoContent kinds 0 and 1: kind 16 for the looks sheet,
// kind 17 for the discover-products sheet); the other kinds' callers stay out of the build. Each marks a sheet as opened, as the
// start screen's "Looks" action does (MultiActionHandler kind 0), and opens the product list (the mirror's "ProductsList" route,
// whose view model reads category, color and displayName; category "look" lists a look's products).
package androidx.compose.runtime

import android.net.Uri
import androidx.navigation.NavController
import discover.DiscoverProductsUiState
import discover.LooksUiState

class m_2(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val navController = first as NavController
        val opened = third as MutableState<Any?>
        when (kind) {
            16 -> {
                val state = (second as State<*>).value as LooksUiState
                val look = state.lookOptions.getOrNull(state.selectedLookIndex) ?: return
                opened.value = true
                navController.navigate(productsRoute("look", look.id, look.title))
            }
            17 -> {
                val state = second as DiscoverProductsUiState
                val category = state.selectedCategory ?: return
                val color = state.selectedColorOption ?: return
                opened.value = true
                navController.navigate(productsRoute(category.id, color.code, category.title))
            }
            else -> throw IllegalArgumentException("m_2 kind $kind is not built")
        }
    }

    private fun productsRoute(category: String, color: String, displayName: String): String =
        "ProductsList?category=${Uri.encode(category)}&color=${Uri.encode(color)}&displayName=${Uri.encode(displayName)}"
}

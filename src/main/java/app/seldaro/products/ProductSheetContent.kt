/*
 * Lays out a product bottom sheet as a full-width Box that stacks a header, an optional loading
 * spinner and a message host, in that drawing order. Instances serve as the content lambda of a
 * column, so the ColumnScope argument is received but not used. The header gets every callback
 * unchanged except the primary action. That action is wrapped so that choosing a product first
 * hides the sheet through the shared sheetVisibility state, then forwards the product.
 */
package app.seldaro.products

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.LifecycleOwner
import app.messages.ProductsMessageHost
import app.product3.ProductItem
import discover.ProductsListUiState
import kotlinx.coroutines.flow.Flow

internal class ProductSheetContent(
    private val modifier: Modifier,
    private val state: ProductsListUiState?,
    private val onDismiss: () -> Unit,
    private val sheetContent: (height: Int, index: Int) -> Unit,
    private val onAction: (ProductItem) -> Unit,
    private val onSecondaryAction: (ProductItem) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: (ProductItem) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val sheetHost: Flow<*>,
    private val onHostAction: () -> Unit,
    private val sheetVisibility: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // isTraversalGroup has accessibility services move through the header, spinner and message
        // host together as one group. The constructor's modifier goes to the header, not to this
        // Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { isTraversalGroup = true },
        ) {
            // Only rebuilt when the action callback itself changes
            val onSheetAction = remember(this@ProductSheetContent.onAction) {
                { product: ProductItem ->
                    sheetVisibility.value = false
                    // Visibility is cleared before the caller's action runs, so the sheet is
                    // already marked hidden when onAction executes.
                    onAction(product)
                }
            }

            ProductsHeader(
                modifier = this@ProductSheetContent.modifier,
                state = this@ProductSheetContent.state,
                onDismiss = this@ProductSheetContent.onDismiss,
                sheetContent = this@ProductSheetContent.sheetContent,
                onAction = onSheetAction,
                onSecondaryAction = this@ProductSheetContent.onSecondaryAction,
                onConfirm = this@ProductSheetContent.onConfirm,
                onCancel = this@ProductSheetContent.onCancel,
                lifecycleOwner = this@ProductSheetContent.lifecycleOwner,
            )

            // A null state counts as not loading; only an explicit isLoading of true shows the
            // spinner, which Box draws over the header at its bottom centre.
            if (this@ProductSheetContent.state?.isLoading == true) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    color = Color.White,
                )
            }

            // Placed last so Box draws any host message above both the header and the spinner.
            ProductsMessageHost(
                this@ProductSheetContent.sheetHost,
                this@ProductSheetContent.onHostAction,
                null,
            )
        }
    }
}

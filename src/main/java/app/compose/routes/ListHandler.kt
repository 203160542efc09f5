// Missing project code, written from its caller (app/topbar/ScreenLambda kind 1, the mirror's NavHost), with the bodies of the
// first commit's app/compose/screens/NavGraphScreens kinds 3 (the products list) and 2 (the selfie). That merged group stays out
// (README): its other kinds need some thirty missing classes. The products list is the first commit's ProductsDialog (the
// ProductsScreen that NavGraphScreens calls) over ProductsViewModel; the selfie shows the picture taken, whose file the route
// names, with the first commit's save-and-share buttons.
package app.compose.routes

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.actions.UiLambda
import app.coroutine2.PictureShareViewModel
import app.coroutine2.takeAndSharePictureButtons
import androidx.compose.ui.res.stringResource
import com.talsarex.main.R
import app.makeup2.MakeupPresets
import app.navigation.NavBackStackEntry
import app.product3.ProductItem
import app.products.ProductsViewModel
import app.seldaro.products.ProductsDialog
import androidx.compose.animation.AnimatedContentScope
import discover.ProductsListUiState
import app.ui.compose.invokeComposable
import kotlinx.coroutines.launch

class ListHandler private constructor(
    val kind: Int,
    val presenter: MakeupPresets,
    val navigator: NavHostController,
    val onBack: () -> Unit,
    val opened: MutableState<Any?>?,
    val onSelect: ((Any?) -> Unit)?,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /** The products list (NavGraphScreens kind 3): shown while [opened] holds true. */
    constructor(presenter: MakeupPresets, opened: MutableState<Any?>, navigator: NavHostController, onBack: () -> Unit) :
        this(3, presenter, navigator, onBack, opened, null)

    /** The selfie (NavGraphScreens kind 2). */
    constructor(navigator: NavHostController, onBack: () -> Unit, presenter: MakeupPresets, onSelect: (Any?) -> Unit) :
        this(2, presenter, navigator, onBack, null, onSelect)

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        invokeComposable(composer) { if (kind == 3) ProductsList(entry) else Selfie(entry) }

    @Composable
    private fun ProductsList(entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<ProductsViewModel>(entry)
        // The list as the view model merges it with the wishlist, the login and the applied products.
        val state by viewModel.selectionFlow.collectAsStateWithLifecycle()
        val opened = opened!!
        // Closing the list clears the flag and goes back to the screen below.
        val onDismiss = {
            opened.value = false
            navigator.popBackStack()
            onBack()
        }
        @Suppress("UNCHECKED_CAST")
        ProductsDialog(
            Modifier,
            opened.value as Boolean,
            state as ProductsListUiState?,
            viewModel.category,
            viewModel.color,
            viewModel.displayName,
            onDismiss,
            UiLambda(viewModel, 0) as (ProductItem, Boolean) -> Unit,
            // Test me, add to cart and open the detail page are ProductItemHandler's kinds 0, 1 and 2, which stays out:
            // the ProductsViewModel members and ProductItem fields it uses are missing (README).
            {},
            {},
            onDismiss,
            {},
            LocalLifecycleOwner.current,
            viewModel.refreshFlow,
            viewModel::loadProducts,
        )
    }

    /**
     * The picture taken, whose file the route names, under the first commit's save-and-share buttons; share sends
     * PictureShareViewModel's FileProvider intent.
     */
    @Composable
    private fun Selfie(entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<PictureShareViewModel>(entry)
        val file by viewModel.fileFlow.collectAsStateWithLifecycle()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        Box(Modifier.fillMaxSize()) {
            val picture = file?.takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
            if (picture != null) {
                Image(
                    picture.asImageBitmap(),
                    stringResource(R.string.a11y_beauty_mirror_took_selfie_content_description_save_and_share_screenreader),
                    Modifier.fillMaxSize(),
                )
            }
            // Saving is off: the picture's save (app/actions/BitmapSaveAction) stays out with members PictureShareViewModel lacks.
            takeAndSharePictureButtons(
                true,
                Modifier.align(Alignment.BottomCenter).padding(16.dp),
                {},
                {
                    scope.launch {
                        val intent = viewModel.buildShareIntent() ?: return@launch
                        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                },
            )
        }
    }
}

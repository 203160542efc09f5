// Hand-on under the tree's other name: SeldaRoContent's name for the inlined hiltViewModel()'s viewModel(...) call (see
// app.di.ViewModelResolver).
package resolver

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

object ViewModelResolver {
    fun <VM : ViewModel> resolve(modelClass: Class<VM>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, composer: Composer): VM =
        app.di.ViewModelResolver.resolve(modelClass, owner, factory, extras, composer)
}

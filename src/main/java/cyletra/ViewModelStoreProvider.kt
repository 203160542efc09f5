/*
 * Resolves the lazy owner when invoked: kind 0 returns its ViewModelStore, other kinds its default
 * CreationExtras, or CreationExtras.Empty if the owner has no default factory.
 */
package cyletra

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(val owner: Lazy<ViewModelStoreOwner>, val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.value.viewModelStore
        else -> (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

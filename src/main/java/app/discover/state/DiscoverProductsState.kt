// Missing project class, written from its one user: DiscoverProductsViewModel.discoverState combines the UI state with the cached
// products into it, and starts from the empty state.
package app.discover.state

import discover.DiscoverProductsUiState

data class DiscoverProductsState(
    val uiState: DiscoverProductsUiState? = null,
    val cachedProducts: Any? = null,
)

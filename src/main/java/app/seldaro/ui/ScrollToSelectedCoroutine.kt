/*
 * Computes a list position from a LocaleSelectionState according to kind and passes it, together
 * with listState, to x_2.f as a suspending step; a negative position passes nothing.
 */
package app.seldaro.ui

import app.ui.x_2

import kotlinx.coroutines.CoroutineScope

import localemodel.LocaleSelectionState

class ScrollToSelectedCoroutine(
    val state: LocaleSelectionState,
    val listState: x_2,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val preselectedCountry = state.selectedCountry
                if (preselectedCountry != null) {
                    val filtered = state.countries
                    // Matching by code finds the entry even when selectedCountry is a different
                    // object from the one in countries; no match gives -1, so no call is made.
                    val index = filtered.indexOfFirst {
                        it.code == preselectedCountry.code
                    }
                    if (index >= 0) {
                        x_2.f(listState, index)
                    }
                }
            }
            1 -> {
                val region = state.selectedRegion
                // With no selected region this falls back to index 0; a region missing from
                // regions gives -1 and is skipped below.
                val index = if (region != null) state.regions.indexOf(region) else 0
                if (index >= 0) {
                    x_2.f(listState, index)
                }
            }
            else -> {
                val selectedIndex = state.selectedIndex
                if (selectedIndex >= 0) {
                    x_2.f(listState, selectedIndex)
                }
            }
        }
    }
}

/*
 * Holds the available looks and a selected index, which defaults to the first.
 */
package discover

import app.product3.Look
import app.util2.AppUtils

data class LooksUiState(
    val isLoading: Boolean = false,
    val lookOptions: List<Look> = emptyList(),
    val selectedLookIndex: Int = 0
) : AppUtils()

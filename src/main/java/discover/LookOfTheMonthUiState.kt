/*
 * Holds a loading flag and an optional look for display.
 */
package discover

import app.product3.Look
import app.util2.AppUtils

data class LookOfTheMonthUiState(
    val isLoading: Boolean,
    val look: Look?
) : AppUtils()

// Missing project composable, written from its one caller (u_2 kind 10, which nothing creates): the mode content's
// place in the layout; the caller tells nothing of what it shows.
package app.util2

import analysis.CountryState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AppUtils.Companion.showModeContent(modifier: Modifier, state: CountryState) {
    Box(modifier)
}

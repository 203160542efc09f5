// Missing project theme values, written from their caller (LookSelectionScreenKt): the looks screen's title and selection border.
package app.theme2

import androidx.compose.ui.graphics.Color
import app.theme.AppTypography

/** The current look's title under the look row. */
val LookTitleStyle = AppTypography.title

/** The border around the selected look. */
val SelectedLookBorderColor = Color.Black

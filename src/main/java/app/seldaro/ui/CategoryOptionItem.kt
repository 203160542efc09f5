// Missing project composable (ColorRowLazyContent): one makeup category in the mirror's category row, its title shown when showLabel is set.
package app.seldaro.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import discover.Category

/**
 * The title is set as the content description whether or not a label shows, so a screen reader
 * still names the category when showLabel hides the text.
 */
@Composable
fun CategoryOptionItem(category: Category, onClick: () -> Unit, showLabel: Boolean) {
    // Padding comes after clickable, so the 8 dp sides are part of the touch area; the height
    // stays at ColorOptionItems.ITEM_SIZE with or without a label.
    Box(
        modifier = Modifier
            .height(ColorOptionItems.ITEM_SIZE)
            .clickable(onClick = onClick)
            .semantics { contentDescription = category.title }
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Without a label the box is empty but keeps its height and its click.
        if (showLabel) Text(category.title)
    }
}

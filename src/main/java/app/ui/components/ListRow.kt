// Missing project composable, written from its one caller (DialogComposables.Sample, a preview of it): a list row with a title, a subtitle and a
// leading icon, each optional; the accent colour marks the selected row, a divider may close it, and it is clickable when enabled and given a click.
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.defaults.ListRowColors

@Composable
fun ListRow(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    leadingIcon: (@Composable () -> Unit)?,
    selected: Boolean,
    showDivider: Boolean,
    enabled: Boolean,
    colors: ListRowColors,
    onClick: (() -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
) {
    Column(modifier) {
        Row(
            modifier = if (enabled && onClick != null) Modifier.clickable(onClick = onClick).padding(16.dp) else Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingIcon?.invoke()
            Column(Modifier.weight(1f)) {
                title?.let { Text(it, color = if (selected) colors.accentColor else colors.contentColor) }
                subtitle?.let { Text(it, color = colors.secondaryColor) }
            }
            trailingContent?.invoke()
        }
        if (showDivider) HorizontalDivider(color = colors.secondaryColor)
    }
}

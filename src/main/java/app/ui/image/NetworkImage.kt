// Missing project composable, written from its caller (LookSelectionScreenKt's LookItem): a picture loaded from its URL.
package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** Loads [url] through Coil into [modifier]'s bounds, scaled by [contentScale]; the caller describes it. */
@Composable
fun NetworkImage(url: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    AsyncImage(url, null, modifier, contentScale = contentScale)
}

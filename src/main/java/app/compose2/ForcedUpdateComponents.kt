// Moved here from the companion of app.ui.screens.BaseEncoder (where ForcedUpdateScreen stays): the parts of the forced-update screen.
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.theme.AppTypography
import com.talsarex.main.R

/**
 * Composable pieces of the forced-update screen: a store button, an optional skip link, a
 * description, an image and a headline. Each one applies the caller's modifier first and then adds
 * a fixed test tag, so tests can find every part. Both buttons pass taps straight to the caller's
 * onClick and keep no state.
 */
@Composable
fun OpenStoreButton(modifier: Modifier, imageRes: Int, onClick: () -> Unit) {
    // The content description comes from one fixed string resource whatever imageRes is, so screen
    // readers give every store image the same label.
    Image(
        painter = painterResource(imageRes),
        contentDescription = stringResource(R.string.forced_update_google_play_content_description_screenreader),
        modifier = modifier.clickable { onClick() }.testTag("forced_update_open_store_button"),
    )
}

@Composable
fun ForcedUpdateSkipButton(modifier: Modifier, onClick: () -> Unit, isSkippable: Boolean) {
    // Nothing is composed when the update cannot be skipped, so there is no skip target at
    // all.
    if (isSkippable) {
        // The link style is copied with an underline added, which leaves the shared
        // AppTypography.link unchanged.
        Text(
            text = stringResource(R.string.forced_update_skip),
            modifier = modifier.clickable { onClick() }.testTag("forced_update_skip_button"),
            style = AppTypography.link.copy(textDecoration = TextDecoration.Underline),
        )
    }
}

@Composable
fun ForcedUpdateDescription(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier.testTag("forced_update_description"),
        style = AppTypography.body,
    )
}

@Composable
fun ForcedUpdateImage(modifier: Modifier) {
    // The content description is a fixed literal rather than a resource. Crop fills the modifier's
    // bounds and may cut off the image's edges.
    Image(
        painter = painterResource(R.drawable.forced_update_image),
        contentDescription = "Two smiling women",
        modifier = modifier.testTag("forced_update_image"),
        contentScale = ContentScale.Crop,
    )
}

/**
 * The headline and the description take text the caller has already resolved, while the skip link
 * reads its own string resource.
 */
@Composable
fun ForcedUpdateHeadline(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier.testTag("forced_update_headline"),
        style = AppTypography.headline,
    )
}

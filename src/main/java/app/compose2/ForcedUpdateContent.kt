/*
 * Renders the full-screen update prompt for any ForcedUpdateStatus in one mint, vertically
 * scrolling column. The column holds the status headline and description, a store button wired to
 * onClick, a skip button wired to onConfirm, and a closing image. Whether skipping is offered
 * depends on the status type. System back is consumed, so the screen does not close on back.
 */
package app.compose2

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.domain.ForcedUpdateStatus.UpdateRecommended
import com.talsarex.main.R
import app.focus.focusHighlight

/**
 * The opt-in is required by invisibleToUser on the image below, which is an experimental Compose
 * UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ForcedUpdateContent(
    status: ForcedUpdateStatus,
    @StringRes textRes: Int,
    onClick: () -> Unit,
    onConfirm: () -> Unit
) {
    // An enabled handler with an empty body consumes every back press, so back neither closes the
    // screen nor reaches the activity.
    BackHandler(enabled = true) {}
    // The string is resolved here because stringResource is composable and cannot be called inside
    // the semantics lambda.
    val headerText = stringResource(R.string.forced_update_header_text_screenreader)
    // The background comes before the padding, so the mint fills the full width while the content
    // keeps a 16 dp inset. The description gives screen readers one header for the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = headerText }
            .background(colorResource(R.color.medium_mint))
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ForcedUpdateHeadline(
            text = status.headline,
            modifier = Modifier.padding(top = 72.dp)
        )
        ForcedUpdateDescription(
            text = status.description,
            modifier = Modifier.padding(top = 12.dp)
        )
        // Each focusHighlight sits between two paddings. It therefore covers the button plus the
        // inner 8/6 dp margin, but not the outer top gap to the element above.
        OpenStoreButton(
            modifier = Modifier
                .padding(top = 32.dp)
                .focusHighlight()
                .padding(horizontal = 8.dp, vertical = 6.dp),
            imageRes = textRes,
            onClick = onClick
        )
        // Skipping is only offered when the update is optional.
        ForcedUpdateSkipButton(
            modifier = Modifier
                .padding(top = 24.dp)
                .focusHighlight()
                .padding(horizontal = 8.dp, vertical = 6.dp),
            onClick = onConfirm,
            isSkippable = status is UpdateRecommended
        )
        Spacer(Modifier.weight(1f))
        // The image is decorative, so it is removed from the accessibility tree.
        ForcedUpdateImage(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .semantics { invisibleToUser() }
        )
    }
}

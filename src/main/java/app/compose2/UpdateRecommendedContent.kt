/*
 * Renders the optional-update prompt, taking the UpdateRecommended case directly instead of the
 * general status. The layout matches the forced-update screen: headline, description, store
 * button, skip button and image in a scrolling mint column. Unlike that screen, the buttons have
 * no focus highlight and the column has no screen-reader header. The image also stays visible to
 * accessibility services.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.talsarex.forced_update.domain.ForcedUpdateStatus.UpdateRecommended
import com.talsarex.main.R

@Composable
fun UpdateRecommendedContent(
    status: UpdateRecommended,
    @StringRes textRes: Int,
    onClick: () -> Unit,
    onConfirm: () -> Unit
) {
    // Back is still consumed even though the update is optional. Leaving the screen goes through
    // the skip button's onConfirm or the store button's onClick.
    BackHandler(enabled = true) {}
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.medium_mint))
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The headline text comes from title here, not headline.
        ForcedUpdateHeadline(
            text = status.title,
            modifier = Modifier.padding(top = 72.dp)
        )
        ForcedUpdateDescription(
            text = status.description,
            modifier = Modifier.padding(top = 12.dp)
        )
        OpenStoreButton(
            modifier = Modifier.padding(top = 32.dp),
            imageRes = textRes,
            onClick = onClick
        )
        // Skipping is always offered, because the parameter type only admits UpdateRecommended.
        ForcedUpdateSkipButton(
            modifier = Modifier.padding(top = 24.dp),
            onClick = onConfirm,
            isSkippable = true
        )
        Spacer(Modifier.weight(1f))
        ForcedUpdateImage(modifier = Modifier.fillMaxWidth().padding(top = 32.dp))
    }
}

/*
 * Shows one analysis criterion as a centred two-line block: the criterion's title in capitals
 * above its value. Both lines are resolved from string resources of the given Criterion and drawn
 * in the same palette colour. Each line is cut to a single line with an ellipsis, and the caller's
 * test tag lands only on the value text.
 */
package app.scan.criteria

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import java.util.Locale

class AnalysisResultContent {

    @Composable
    fun Content(
        labels: Criterion,
        modifier: Modifier,
        testTag: String
    ) {
        // The minimum height sits outside the padding, so the 60dp includes 8dp above and 8dp
        // below, leaving at least 44dp in which the two texts are centred.
        Column(
            modifier = modifier.defaultMinSize(minHeight = 60.dp).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uppercasing with Locale.ROOT gives the same capitals whatever the device locale is.
            Text(
                stringResource(labels.titleRes).uppercase(Locale.ROOT),
                Modifier.semantics { },
                color = Color(ColorPalette.Color12.toULong()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.TextStyle04
            )
            Spacer(modifier = Modifier.height(4.dp))
            // labels.value goes through stringResource, so like titleRes it must be a string
            // resource id.
            Text(
                stringResource(labels.value),
                Modifier.testTag(testTag).semantics { },
                color = Color(ColorPalette.Color12.toULong()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.TextStyle06
            )
        }
    }
}

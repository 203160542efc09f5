// Missing project composable, written from its callers (OnboardingScreenKt's OnboardingStepsSection; DispatchingLambda kind 21 as IconLabelRow): one step row, its icon then its text.
package common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.TypographyStyles

@Composable
fun StepListItem(
    iconResId: Int,
    text: String,
    iconSize: Dp,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TypographyStyles.TextStyle09,
) {
    // The icon is decoration; the text says the step.
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
        )
        Text(text = text, style = textStyle)
    }
}

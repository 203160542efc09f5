/*
 * Lays out a fixed-size row of two circular buttons, save and share. Each button has its own
 * remembered interaction source, and its pressed state picks that button's background colour. The
 * caller supplies both click callbacks and a flag that disables only the save button. The share
 * button has no enabled argument and uses a prebuilt content lambda, while the save button's
 * content is built from the disabled flag.
 */
package app.coroutine2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import app.topbar.ButtonComponent
import app.utils2.visibleFocusBorder
import app.ui.compose.MirrorComposeLambda as Mirror
import app.util2.collectIsPressedAsState
import interaction.MutableInteractionSource
import f0.clip
import app.scan.criteria.DialogComposables
import l1.CircleShape
import n2.composableLambdaInstance
import n2.rememberComposableLambda
import n4.dp
import app.theme2.ColorPalette
import r2.Alignment
import r2.Modifier
import y2.Color
import y2.RectangleShape

/**
 * Created once at top level rather than inside the composable, so the share button receives the
 * same content lambda instance on every composition.
 */
val pictureEffect = composableLambdaInstance(1179791844, false, DialogComposables(4))

@Composable
fun takeAndSharePictureButtons(
    saveDisabled: Boolean,
    modifier: Modifier,
    onSavePictureClicked: () -> Unit,
    onSharePictureClicked: () -> Unit
) {
    // Remembered so the same source, and the press state it reports, survives recomposition.
    val savePictureInteractionSource = remember {
        MutableInteractionSource()
    }
    val sharePictureInteractionSource = remember {
        MutableInteractionSource()
    }
    // Delegated state: reading it here subscribes this composable, so a press or release
    // recomposes it and switches the background colour.
    val isSavePictureButtonPressedByInteractionSource by savePictureInteractionSource.collectIsPressedAsState()
    val isSharePictureButtonPressedByInteractionSource by sharePictureInteractionSource.collectIsPressedAsState()
    val width = 128.dp
    val height = 56.dp
    val backgroundColor = Color.Transparent
    // The 128 dp width fits exactly two 56 dp buttons plus the 16 dp spacer between them (56 + 16
    // + 56 = 128).
    val takeAndSharePictureButtons = modifier.width(width).height(height).testTag("takeAndSharePictureButtons").background(backgroundColor, RectangleShape)
    Row(
        takeAndSharePictureButtons,
        Arrangement.Center,
        Alignment.CenterVertically
    )
    {
        // The pressed check comes first, so the pressed colour wins over the disabled colour
        // whenever the source reports a press; the button's content lambda is built from
        // saveDisabled.
        ButtonComponent(
            onClick = onSavePictureClicked,
            modifier = Modifier.size(height)
                .testTag("beauty_mirror_save_picture_button")
                .visibleFocusBorder(2.dp, 4.dp, ColorPalette.buttonBorder, CircleShape)
                .clip(CircleShape)
                .background(
                    if (isSavePictureButtonPressedByInteractionSource) ColorPalette.buttonPressed
                    else if (saveDisabled) ColorPalette.buttonDisabled
                    else ColorPalette.buttonDefault,
                    RectangleShape
                ),
            enabled = !saveDisabled,
            interactionSource = savePictureInteractionSource,
            content = rememberComposableLambda(283047803, true, Mirror(saveDisabled, 2))
        )
        Spacer(Modifier.width(16.dp))
        ButtonComponent(
            onClick = onSharePictureClicked,
            modifier = Modifier.size(height)
                .testTag("beauty_mirror_share_picture_button")
                .visibleFocusBorder(2.dp, 4.dp, ColorPalette.buttonBorder, CircleShape)
                .clip(CircleShape)
                .background(
                    if (isSharePictureButtonPressedByInteractionSource) ColorPalette.buttonPressed
                    else ColorPalette.buttonDefault,
                    RectangleShape
                ),
            interactionSource = sharePictureInteractionSource,
            content = pictureEffect
        )
    }
}

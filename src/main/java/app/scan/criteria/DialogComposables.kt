/*
 * Small composables for dialogs, sheets and lists, each built from resources with fixed sizes,
 * tints and palette colours. The class is also a plain (Composer, Int) function, so an instance
 * can stand where an argument-free composable is expected. In that case the kind fixed at
 * construction picks what gets drawn. The members share no state and need no call order.
 */
package app.scan.criteria

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon as MaterialIcon
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import app.ui.components.ListRow
import app.ui.defaults.ListRowDefaults
import com.talsarex.main.R

/**
 * The app's argument-free composable lambdas; [kind] picks the one [invoke] draws when the class stands as a
 * composable lambda's body (kind 4: the mirror's share icon, PictureActions; kind 9: the skin result's redo info, SylaRexKt).
 */
class DialogComposables(val kind: Int = 0, marker: Byte = 0) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The lambda is invoked in the (Composer, Int) form, passing on the caller's composer and
        // change flags; any kind other than 4 or 9, including the default 0, draws nothing.
        val content: @Composable () -> Unit = {
            when (kind) {
                4 -> ShareIcon()
                9 -> RedoInfo()
            }
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun MuteText() {
        MaterialText(
            text = stringResource(R.string.dialog_mute_text),
            modifier = Modifier
                .testTag("skin-analysis-dialog-mute-text-info")
                .padding(horizontal = 24.dp, vertical = 2.dp)
                .semantics { },
            style = TypographyStyles.TextStyle09
        )
    }

    /**
     * fillMaxWidth stretches the icon across the available width with 12dp on every side, and the
     * white tint recolours the drawable.
     */
    @Composable
    fun ShareIcon() {
        Icon(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = stringResource(R.string.a11y_beauty_mirror_share_picture_button_screenreader),
            tint = Color.White,
            modifier = Modifier.fillMaxWidth().padding(12.dp),
        )
    }

    @Composable
    fun CloseIconButton() {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            tint = Color.Black
        )
    }

    /**
     * Unlike CloseIconButton, this uses the built-in Close vector at an explicit 24dp, with a
     * description for the instructions dialog.
     */
    @Composable
    fun CloseIcon() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.a11y_close_instructions_dialog_screenreader),
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * With no top padding, the text sits right under what precedes it, with 16dp at the sides and
     * below.
     */
    @Composable
    fun RedoInfo() {
        Text(
            text = stringResource(R.string.redo_analysis_info_text),
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            color = Color(ColorPalette.Color12.toULong()),
            style = TypographyStyles.TextStyle09
        )
    }

    /**
     * A fixed literal, not a string resource, so it does not follow the app's language.
     */
    @Composable
    fun VersionName() {
        Text(text = "Version Name")
    }

    @Composable
    fun VersionValue() {
        Text(text = "e.g., 13.0.1")
    }

    /**
     * Only the full-width modifier and the accent colour, passed through ListRowDefaults.colors,
     * are chosen; every other argument is null or false.
     */
    @Composable
    fun Sample() {
        ListRow(
            Modifier.fillMaxWidth(),
            null,
            null,
            null,
            false,
            false,
            false,
            ListRowDefaults.colors(accentColor = ColorPalette.Color01),
            null,
            null
        )
    }

    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    @Composable
    fun AddIcon() {
        MaterialIcon(
            imageVector = Icons.Filled.Add,
            contentDescription = null
        )
    }

    // Drag handle whose own semantics are replaced by the given ones
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ClearedDragHandle() {
        // Because the block is empty, the semantics of the Box and of the DragHandle inside it are
        // removed, and screen readers do not reach the handle.
        Box(modifier = Modifier.clearAndSetSemantics { }) {
            BottomSheetDefaults.DragHandle()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SheetDragHandle() {
        // An empty semantics block, unlike clearAndSetSemantics, leaves the DragHandle's own
        // semantics in place.
        Box(modifier = Modifier.semantics { }) {
            BottomSheetDefaults.DragHandle()
        }
    }

    @Composable
    fun AppliedCategoriesCloseIcon() {
        Icon(
            painter = painterResource(R.drawable.ic_bm_applied_categories_close),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.Black
        )
    }

    @Composable
    fun ListDivider() {
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
    }
}

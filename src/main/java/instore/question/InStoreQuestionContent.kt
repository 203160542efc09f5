/*
 * Lays out the in-store question screen inside the given inner padding. When a store is already
 * selected, a small header image and the question sit side by side in a vertically centred Row.
 * Otherwise a full header image sits above the question in a horizontally centred Column. Both
 * branches pass the same callbacks, permission flag and state to InStoreQuestion, so only the
 * header and arrangement differ.
 */
package instore.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.shared.util.HeaderImage
import app.shared.util.InStoreQuestion
import app.shared.util.SmallHeaderImage

/**
 * Silences the warning raised by casting onConfirm to (Any?) -> Any? before it is handed to
 * InStoreQuestion.
 */
@Suppress("UNCHECKED_CAST")
class InStoreQuestionContent(
    private val isStoreSelected: Boolean,
    private val onConfirm: (InStoreQuestionEvent) -> Unit,
    private val onSelectStore: () -> Unit,
    private val locationPermissionEnabled: Boolean,
    private val uiState: InStoreQuestionUiState,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        if (isStoreSelected) {
            Row(
                modifier = Modifier.padding(innerPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SmallHeaderImage(Modifier, currentComposer, 0)
                InStoreQuestion(Modifier, onConfirm as (Any?) -> Any?, onSelectStore, locationPermissionEnabled, uiState, currentComposer, 0)
            }
        } else {
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HeaderImage(Modifier, currentComposer, 0)
                InStoreQuestion(Modifier, onConfirm as (Any?) -> Any?, onSelectStore, locationPermissionEnabled, uiState, currentComposer, 0)
            }
        }
    }
}

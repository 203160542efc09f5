/*
 * Builds composable lambdas for slots elsewhere: a bottom-sheet column for sending a test push,
 * and the scaffold body of the tenant selection screen. The push sheet keeps the typed URL in a
 * caller-owned MutableState and, on send, hides the sheet before handing that URL to the callback.
 * The tenant body reads the country list and UI state inside the lambda, so a change to either
 * recomposes it. It routes country and language picks back to TenantSelectionViewModel.
 */
package com.talsarex.main.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.perf.FilledButton
import com.talsarex.base.locale.DisplayCountry
import kotlinx.coroutines.CoroutineScope
import tenantselectionui.TenantSelectionScreen
import talsatra.TenantSelectionViewModel
import talsatra.TalsaTraUiState
import app.theme.AppTypography
import kotlinx.coroutines.launch

/** Bottom sheet content that lets the user send a locally simulated test push. */
@OptIn(ExperimentalMaterial3Api::class)
fun testPushSheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    onSendTestPush: (String) -> Unit,
    url: MutableState<String>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp)
    ) {
        Text(
            text = "Simulates an Zenvoto push notification locally with a custom URL. Tests the complete notification handling flow without requiring actual push messages from Zenvoto.",
            modifier = Modifier.padding(bottom = 16.dp),
            style = AppTypography.body,
        )
        // Remembered without keys, so the lambda keeps writing to the url state captured on first
        // composition.
        val onUrlChange = remember { { value: String -> url.value = value } }
        TextField(
            value = url.value,
            onValueChange = onUrlChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            label = { Text("Custom URL") },
        )
        // url is read only when the hide job completes, so the latest text is sent;
        // invokeOnCompletion also fires if the hide is cancelled, so the push is still sent in
        // that case.
        val onSendClick: () -> Unit = remember(scope, sheetState, onSendTestPush) {
            // Hides the sheet first; the push is sent with the url as it is once the hide has ended.
            { scope.launch { sheetState.hide() }.invokeOnCompletion { onSendTestPush(url.value) } }
        }
        FilledButton(
            text = "Send Test Push",
            onClick = onSendClick,
        )
    }
}

/** Scaffold content of the tenant selection screen. */
internal fun tenantSelectionContent(
    focusRequester: FocusRequester,
    viewModel: TenantSelectionViewModel,
    countriesState: State<List<DisplayCountry>>,
    uiState: State<TalsaTraUiState>,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Box(
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = innerPadding.calculateBottomPadding())
            .focusRequester(focusRequester)
    ) {
        val countries = countriesState.value
        // Keyed on viewModel, so the method references stay the same objects across recompositions
        // and TenantSelectionScreen is not handed new callbacks each time.
        val onSelectCountry = remember(viewModel) { viewModel::selectCountry }
        val onSelectLanguage = remember(viewModel) { viewModel::selectLanguage }
        val state = uiState.value
        TenantSelectionScreen(countries, state, onSelectCountry, onSelectLanguage)
    }
}

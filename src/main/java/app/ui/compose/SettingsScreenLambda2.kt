/*
 * Builds the composable bodies for a storefront settings screen and two bottom sheets. Each
 * function takes state and callbacks and returns a lambda for the caller to place into a scaffold
 * or sheet. The settings body lays out the URL input, the status, a country and language picker
 * and the saved entries. The sheet bodies hide the sheet through the given scope and run the
 * matching callback once that hide job completes.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.button.AppButton
import app.locale.Country
import app.locale.Language
import app.sheet.ActionSheetContent
import app.storefront.StorefrontEntryList
import app.theme2.TypographyStyles
import app.versionoverride.VersionNameInput
import com.talsarex.base.locale.AppLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.painter.Painter

/**
 * The returned lambda applies the scaffold's inner padding before its own 8dp padding. Country and
 * language changes both reach the caller through onLocaleChange as one combined AppLocale.
 */
fun storefrontSettingsContent(
    urlFieldValue: q3.h2_2,
    onUrlChange: (q3.h2_2) -> Unit,
    uiState: StorefrontSettingsUiState,
    onEntryClick: Function1<*, *>,
    onEntryDelete: Function1<*, *>,
    country: Country,
    onLocaleChange: (AppLocale) -> Unit,
    language: Language,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(
        modifier = Modifier.padding(innerPadding).padding(8.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Row {
            MaterialText(text = "Examples:", style = TypographyStyles.TextStyle09)
            Spacer(Modifier.width(16.dp))
            Column {
                MaterialText(text = "https://storefront.example", style = TypographyStyles.TextStyle09)
            }
        }
        Spacer(Modifier.height(8.dp))
        // The error flag is the inverse of isUrlValid, so an invalid URL puts the field into its
        // error state.
        UrlInput(urlFieldValue, onUrlChange, uiState.history, !uiState.isUrlValid)
        Spacer(Modifier.height(24.dp))
        StorefrontStatus(uiState)
        Spacer(Modifier.height(24.dp))
        MaterialText(
            text = "Native app locale (we recommend picking the one that matches your web tenant):",
            style = TypographyStyles.TextStyle08,
        )
        Spacer(Modifier.height(8.dp))
        // Because remember has no keys, the same derived state is kept across recompositions, so
        // the list is not rebuilt each time.
        val countries by remember { derivedStateOf(AvailableCountriesReference) }
        Row(Modifier.fillMaxWidth()) {
            Column(Modifier.weight(0.5f)) {
                // Picking a country switches to that country's first language.
                val onCountrySelected = remember(onLocaleChange) { ValueForwarder(onLocaleChange, 0) }
                CountryDropdown(country, countries, onCountrySelected)
            }
            Column(Modifier.weight(0.5f)) {
                // The languages on offer depend on the current country. Choosing one keeps that
                // country and sends the pair on as a new AppLocale.
                LanguageDropdown(language, languagesFor(country)) { selected: Language ->
                    onLocaleChange(AppLocale(selected, country))
                }
            }
        }
        if (uiState.history.isNotEmpty()) {
            StorefrontEntryList(Modifier.padding(top = 16.dp), uiState.history, onEntryClick, onEntryDelete)
        }
    }
}

/**
 * A null onConfirm stays null, so ActionSheetContent gets no confirm action. The dismiss action is
 * always supplied.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun infoSheetContent(
    title: String,
    icon: Painter,
    message: String,
    onConfirm: (() -> Unit)?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    // Both actions hide the sheet before running their callback.
    val confirmAction: (() -> Unit)? = if (onConfirm == null) {
        null
    } else {
        { scope.launch { sheetState.hide() }.invokeOnCompletion { onConfirm() } }
    }
    val dismissAction: () -> Unit = {
        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
    }
    ActionSheetContent(title, icon, message, confirmAction, dismissAction, content)
}

/**
 * The typed text and the error state live in MutableState holders owned by the caller, so they
 * outlast this lambda. The config is used only by VersionNameInput.isValid.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun versionOverrideSheetContent(
    config: cz.j,
    versionName: MutableState<String>,
    isError: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    scope: CoroutineScope,
    sheetState: SheetState,
    onReset: () -> Unit,
    onApply: (String) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 32.dp),
    ) {
        Text(
            text = "Override Version Name",
            modifier = Modifier.padding(bottom = 8.dp),
            style = TypographyStyles.TextStyle03,
        )
        Text(
            text = "Changing this value will restart the app",
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = TypographyStyles.TextStyle12,
        )
        // Each keystroke stores the new text first and then revalidates it. isValid receives
        // isError and errorMessage, which the supporting text and the error styling read.
        OutlinedTextField(
            value = versionName.value,
            onValueChange = { newValue ->
                versionName.value = newValue
                VersionNameInput.isValid(config, isError, errorMessage, newValue)
            },
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            label = VersionNameInput.label,
            placeholder = VersionNameInput.placeholder,
            supportingText = {
                if (isError.value) {
                    // The message is shown only while isError is true, so an older errorMessage
                    // stays hidden.
                    Text(errorMessage.value)
                }
            },
            isError = isError.value,
            singleLine = true,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AppButton(
                modifier = Modifier.weight(1f),
                text = "Reset",
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onReset() }
                },
            )
            // Validation runs again on every recomposition with the same error states. Apply is
            // enabled only when the text passes validation and is non-empty.
            val canApply = VersionNameInput.isValid(config, isError, errorMessage, versionName.value) &&
                versionName.value.length > 0
            AppButton(
                modifier = Modifier.weight(1f),
                text = "Apply",
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onApply(versionName.value) }
                },
                enabled = canApply,
            )
        }
    }
}

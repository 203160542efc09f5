/*
 * Builds a settings screen for overriding the storefront base URL, with a URL field, status icons,
 * country and language pickers, a history list and Reset/Save buttons. The screen holds no state
 * of its own: every value it shows comes from StorefrontSettingsUiState, and every user action
 * goes to one of the callbacks passed to urlOverrideScreen. The screen reflects a change only once
 * the caller supplies a new state. Each status is shown as either a warning icon or a check icon,
 * with the message used only as the icon's content description. Both the Enter key, through
 * ActionDispatcher kind 0, and the IME Done action hide the software keyboard.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.getAppLocales
import com.talsarex.main.R
import app.locale.Country
import app.locale.Language
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import app.storefront.state.StorefrontHistory
import com.talsarex.base.debug.CustomStorefrontConfig
import topbar.TopBar
import topbar.TopBarConfig

@Composable
fun ShowLocaleStatus(
    locale: AppLocale,
) {
    // Only a locale whose language and country are both DEFAULT counts as unselected, so a locale
    // with just one of them set still shows the check.
    if (locale == AppLocale(Language.DEFAULT, Country.DEFAULT)) {
        ShowWarningMessage("App tenant and language must be selected")
    } else {
        ShowCheckedMessage("App tenant and language was selected")
    }
}

@Composable
fun ShowCheckedMessage(value: String) {
    // The message never appears on screen, because it is used only as the icon's content
    // description for accessibility.
    Icon(
        painter = painterResource(R.drawable.ic_checkmark),
        contentDescription = value,
        tint = Color(ColorPalette.Color01.toULong()),
    )
}

@Composable
fun ShowLocaleFields(
    flag: Boolean,
    locale: AppLocale,
) {
    Column(modifier = Modifier.padding(start = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ShowUrlHint(flag)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "valid URL or local IP address",
                style = TypographyStyles.TextStyle11,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            ShowLocaleStatus(locale)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "country and language",
                style = TypographyStyles.TextStyle11,
            )
        }
    }
}

@Composable
fun ShowAnimatedContent(input: StorefrontSettingsUiState) {
    // The status rows appear only once the URL contains at least one non-whitespace character, and
    // they animate in and out as that changes.
    AnimatedVisibility(
        visible = !input.webBaseUrl.isBlank(),
    ) {
        ShowLocaleFields(flag = input.isUrlValid, locale = input.locale)
    }
}

@Composable
fun urlOverrideScreen(
        uiState: StorefrontSettingsUiState,
        onFirstAction: (String) -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        onFourthAction: () -> Unit,
        onFifthAction: (AppLocale) -> Unit,
        onSixthAction: (CustomStorefrontConfig) -> Unit,
        onSeventhAction: (CustomStorefrontConfig) -> Unit,
    ) {
    // The controller can be null; every later use goes through a safe call, so a missing keyboard
    // only skips the hide.
    val keyboardController = LocalSoftwareKeyboardController.current
    val locale = uiState.locale
    val language = locale.language
    val country = locale.country
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        topBar = { ShowStorefrontUrlField(onSecondAction) },
        bottomBar = {
            Row(modifier = Modifier.fillMaxWidth()) {
                Button(onClick = onFourthAction) { Text(text = "Reset") }
                // Save stays disabled until the state reports a valid URL, whereas Reset is always
                // enabled.
                Button(onClick = onThirdAction, enabled = uiState.isUrlValid) { Text(text = "Save") }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            ShowUrlInputField(keyboardController, onFirstAction, uiState.isUrlValid, uiState.webBaseUrl)
            ShowAnimatedContent(input = uiState)
            // Picking a country selects its first offered language; picking a language keeps the
            // country.
            Row(modifier = Modifier.fillMaxWidth().height(48.dp)) {
                Column(modifier = Modifier.weight(0.5f)) {
                    // The country options are the countries of all app locales, with duplicates
                    // removed and the first-seen order kept.
                    CountryPicker(country, AppLocale.getAppLocales().map { it.country }.distinct()) {
                        // If localeNamesForCountry returns an empty list for the picked country,
                        // the new locale uses Language.DEFAULT, which leaves the status on its
                        // warning.
                        onFifthAction(AppLocale(localeNamesForCountry(it).firstOrNull() ?: Language.DEFAULT, it))
                    }
                }
                Column(modifier = Modifier.weight(0.5f)) {
                    // The language options are recomputed from the current country on every
                    // recomposition, so they follow a country change once the new state arrives.
                    LanguagePicker(language, localeNamesForCountry(country)) { onFifthAction(AppLocale(it, country)) }
                }
            }
            // The cast is not checked at runtime; a wrong element type shows up only when
            // StorefrontHistory reads an element.
            @Suppress("UNCHECKED_CAST")
            StorefrontHistory(
                Modifier.weight(1f),
                uiState.history as List<CustomStorefrontConfig>,
                onSelect = onSeventhAction,
                onDelete = onSixthAction,
            )
        }
    }
}

@Composable
fun ShowStorefrontUrlField(onSecondAction: () -> Unit) {
    TopBar(
        title = stringResource(id = R.string.settings_storefront_url_override),
        config = TopBarConfig(onNavigateBack = onSecondAction),
    )
}

@Composable
fun ShowUrlHint(condition: Boolean) {
    if (condition) {
        ShowCheckedMessage("An url was entered")
    } else {
        ShowWarningMessage("Hint that url is missing")
    }
}

@Composable
fun ShowUrlInputField(
        keyboardController: SoftwareKeyboardController?,
        onFirstAction: (String) -> Unit,
        condition: Boolean,
        url: String,
    ) {
    // The field displays url on each recomposition, so typed text stays on screen only after
    // onFirstAction leads the caller to pass it back as the new url.
    var text = url
    // Keyed on the controller, the same dispatcher instance is reused until the keyboard
    // controller changes.
    val keyHandler = remember(keyboardController) { ActionDispatcher(keyboardController, 0) }
    @Suppress("UNCHECKED_CAST")
    val modifier = Modifier.fillMaxWidth().onKeyEvent(keyHandler as (KeyEvent) -> Boolean)
    // An error is shown only once something was typed that is not accepted
    val isError = text.isNotEmpty() && !condition
    // Pressing the IME Done button hides the keyboard, which matches what the Enter key handler
    // does.
    val onDone: KeyboardActionScope.() -> Unit = remember(keyboardController) { { keyboardController?.hide() } }
    OutlinedTextField(
        value = text,
        onValueChange = { newValue ->
            text = newValue
            onFirstAction(newValue)
        },
        modifier = modifier,
        textStyle = TypographyStyles.TextStyle10,
        label = { Text(text = stringResource(id = R.string.settings_storefront_url_override)) },
        trailingIcon = {
            if (text.isNotEmpty()) {
                // The clear button appears only while the field has text, and it reports an empty
                // string through onFirstAction.
                IconButton(onClick = {
                    text = ""
                    onFirstAction("")
                }) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        isError = isError,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = onDone),
    )
}

@Composable
fun ShowWarningMessage(value: String) {
    Icon(
        painter = painterResource(R.drawable.ic_warning),
        contentDescription = value,
        tint = Color(ColorPalette.Color05.toULong()),
    )
}

/** The Material theme with the app's brand colour as primary, around the URL override screen. */
@Composable
fun urlOverrideTheme(content: @Composable () -> Unit) {
    // The current theme colours are copied with only primary replaced, so every other colour is
    // inherited from the surrounding theme.
    MaterialTheme(colors = MaterialTheme.colors.copy(primary = Color(ColorPalette.Color01.toULong())), content = content)
}

/** ShowUrlHint as MirrorComposeLambda's variant 0 calls it (its restart), with the composer passed by hand. */
fun toggleRow(condition: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
    invokeComposable(composer) { ShowUrlHint(condition) }

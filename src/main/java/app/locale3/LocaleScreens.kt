package app.locale3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talsarex.base.locale.NewlyAvailableLanguage

/** The screens of the "new language available" hint. */
object LocaleScreens {

    /**
     * The hint as a bottom sheet: title, text, the languages to pick from and the confirm button.
     * Dismissing the sheet, or confirming the language already in use, calls [onFinish].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun NewLocaleScreen(viewModel: LocaleViewModel, onFinish: () -> Unit) {
        val model by viewModel.mutableRestart.collectAsState()
        val languages by viewModel.mutableLocale.collectAsState()
        val selectedLanguage by viewModel.languageEvents.collectAsState()
        ModalBottomSheet(onDismissRequest = onFinish) {
            Text(
                model?.dialogTitle ?: "",
                Modifier.padding(start = 16.dp, top = 64.dp, end = 16.dp),
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(model?.dialogText ?: "", Modifier.padding(16.dp, 30.dp, 16.dp, 16.dp))
            Column {
                languages.forEach { language ->
                    NewLocaleBadge(
                        Modifier.height(56.dp).selectable(language == selectedLanguage) { viewModel.selectLanguage(language) },
                        language,
                        selectedLanguage,
                    )
                    HorizontalDivider(thickness = 0.5.dp)
                }
            }
            Button(
                onClick = { viewModel.applySelectedLanguage(onFinish) },
                modifier = Modifier.fillMaxWidth().padding(16.dp, 30.dp, 16.dp, 16.dp),
                enabled = selectedLanguage != null,
            ) {
                Text(model?.buttonText ?: "")
            }
        }
    }

    /** One language row of the hint, marked when it is [selectedLanguage]. */
    @JvmStatic
    @Composable
    fun NewLocaleBadge(modifier: Modifier, language: NewlyAvailableLanguage, selectedLanguage: NewlyAvailableLanguage?) {
        Row(
            modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(language.displayName)
            RadioButton(selected = language == selectedLanguage, onClick = null)
        }
    }
}

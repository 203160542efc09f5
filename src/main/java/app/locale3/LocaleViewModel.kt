package app.locale3

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import app.base2.TimerController
import app.dispatchers.DispatcherProvider
import app.locale.LanguageCodeParser
import app.locale.Language
import app.locale.LocalePreferences
import app.preferences2.AppPreferences
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.base.locale.NewlyAvailableLocaleModel
import com.talsarex.main.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the "new language available" hint (NewLocaleAvailableActivity): a new storefront locale is
 * available in the user's country, the user picks a language and accepts, or dismisses the hint.
 */
class LocaleViewModel(
    val context: Context,
    val repository: AppPreferences,
    val localeUpdater: LocalePreferences,
    val restartScheduler: TimerController,
    val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /** The newly available locale the activity was started with. */
    lateinit var newlyAvailableAppLocale: AppLocale

    /** A scope that replaces viewModelScope when set. */
    var coroutineScope: CoroutineScope? = null

    val exceptionHandler = CoroutineExceptionHandler { _, error ->
        Log.e("LocaleViewModel", "New locale hint failed", error)
    }

    /** The hint's texts and languages; null until loaded. */
    val mutableRestart = MutableStateFlow<NewlyAvailableLocaleModel?>(null)

    /** The languages the user can choose from. */
    val mutableLocale = MutableStateFlow<List<NewlyAvailableLanguage>>(emptyList())

    /** The language the user picked; null until one is picked. */
    val languageEvents = MutableStateFlow<NewlyAvailableLanguage?>(null)

    fun selectLanguage(language: NewlyAvailableLanguage) {
        languageEvents.value = language
    }

    /** The hint for [locale]: the languages the app offers in its country, the new one among them. */
    fun newlyAvailableLocaleModel(locale: AppLocale): NewlyAvailableLocaleModel {
        val languages = AppLocaleList.getAll().filter { it.country == locale.country }.map { it.language }
            .plus(locale.language).distinct()
            .map { NewlyAvailableLanguage(it.code, it.languageName) }
        return NewlyAvailableLocaleModel(
            countryCode = locale.country.code,
            languageCode = locale.language.code,
            dialogTitle = context.getString(R.string.new_locale_available_title),
            dialogText = context.getString(R.string.new_locale_available_text, locale.language.languageName),
            buttonText = context.getString(R.string.new_locale_available_button),
            availableLanguages = languages,
        )
    }

    /**
     * Saves the new locale as seen and switches to the picked language in the current country, then
     * restarts; keeping the current language calls [onLocaleKept] instead.
     */
    fun applySelectedLanguage(onLocaleKept: () -> Unit) {
        val available = requireNotNull(languageEvents.value)
        val option = LanguageCodeParser.languageFromCode(available.code)
        require(option != Language.DEFAULT)
        repository.localesSeenByUser = repository.localesSeenByUser + newlyAvailableAppLocale
        val locale = AppLocale(option, repository.appLocale.country)
        if (locale != repository.appLocale) {
            localeUpdater.saveLocale(locale)
            restartScheduler.scheduleJob(150L)
        } else {
            onLocaleKept()
        }
    }
}

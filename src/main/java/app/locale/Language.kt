package app.locale

import kotlinx.serialization.Serializable

/**
 * Languages the app offers. [code] is the ISO language code (as in Locale.getLanguage),
 * [languageName] the name shown in pickers. DEFAULT stands for no language chosen yet.
 */
@Serializable
enum class Language(val code: String, val languageName: String) {
    DEFAULT("", "Select a language"),
    CZECH("cs", "Čeština"),
    DUTCH("nl", "Nederlands"),
    FRENCH("fr", "Français"),
    GERMAN("de", "Deutsch"),
    HUNGARIAN("hu", "Magyar"),
    ITALIAN("it", "Italiano"),
    LITHUANIAN("lt", "Lietuvių"),
    POLISH("pl", "Polski"),
    ROMANIAN("ro", "Română"),
    SLOVAK("sk", "Slovenčina"),
    SPANISH("es", "Español"),
}

/*
 * Returns the first Language whose code matches exactly, else Language.DEFAULT.
 */
package app.locale

object LanguageCodeParser {
    fun languageFromCode(code: String) =
        Language.entries.firstOrNull { code == it.code } ?: Language.DEFAULT
}

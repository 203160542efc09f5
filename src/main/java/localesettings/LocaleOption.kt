package localesettings

import app.locale.Language

/**
 * One language offered in the locale settings, and whether it can be picked.
 */
data class LocaleOption(
    val language: Language,
    val enabled: Boolean,
)

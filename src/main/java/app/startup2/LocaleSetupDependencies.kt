package app.startup2

import app.preferences2.AppPreferences
import app.locale.LocalePreferences

/**
 * Groups the preference stores used for locale setup at startup.
 */
internal class LocaleSetupDependencies(
    private val appPreferences: AppPreferences,
    private val applyUserSelectedLocaleUseCase: LocalePreferences
)

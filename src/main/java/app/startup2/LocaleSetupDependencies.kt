package app.startup2

import app.preferences2.AppPreferences
import app.locale.LocalePreferences
import com.talsarex.base.locale.AppLocale

/**
 * Groups the preference stores used for locale setup at startup.
 */
internal class LocaleSetupDependencies(
    private val appPreferences: AppPreferences,
    private val applyUserSelectedLocaleUseCase: LocalePreferences
) {
    /** The tenant locale confirmed on the selection screen. */
    val selectedLocaleStore = LocaleStore<AppLocale> { applyUserSelectedLocaleUseCase.saveLocale(it) }

    /** Every locale the selection screen offered, kept as the locales the user has seen. */
    val availableLocalesStore = LocaleStore<List<AppLocale>> { appPreferences.localesSeenByUser = it }
}

/** One preference value that the tenant confirmation saves. */
internal fun interface LocaleStore<T> {
    fun save(value: T)
}

package app.main

import app.locale3.NewLocaleNavigator

/**
 * Holds the navigator as newLocaleAvailableHint (MainActivity reads it as localeUpdater) and has no
 * logic of its own.
 */
class LocaleHintHolder(val newLocaleAvailableHint: NewLocaleNavigator) {
    val localeUpdater get() = newLocaleAvailableHint
}

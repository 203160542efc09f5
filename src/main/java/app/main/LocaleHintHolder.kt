package app.main

import app.locale3.NewLocaleNavigator

/**
 * Holds the navigator as newLocaleAvailableHint and has no logic of its own.
 */
class LocaleHintHolder(val newLocaleAvailableHint: NewLocaleNavigator)

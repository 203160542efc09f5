/*
 * Pairs a locale with an environment string and passes the locale to ConfigurationCallable.
 */
package configuration

import com.talsarex.base.locale.AppLocale

data class WithEnvironment(override val locale: AppLocale, val env: String): ConfigurationCallable(locale)

/*
 * Pairs a locale with a storefront URL string and passes the locale to ConfigurationCallable.
 */
package configuration

import com.talsarex.base.locale.AppLocale

data class WithStorefront(override val locale: AppLocale, val url: String) : ConfigurationCallable(locale)

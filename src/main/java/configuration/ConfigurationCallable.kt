package configuration

import com.talsarex.base.locale.AppLocale

/**
 * Launch arguments read from the command line: a locale with either an environment or a storefront URL.
 */
sealed class ConfigurationCallable(open val locale: AppLocale)

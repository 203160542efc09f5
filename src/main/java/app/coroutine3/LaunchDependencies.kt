/*
 * Groups what the command-line handler reads: the environment lookup use case, the storefront URL
 * validator holder and the app preferences used for the version override.
 */
package app.coroutine3

import app.preferences2.AppPreferences
import autofill.ComponentHolder as ConfigurationAction
import com.talsarex.base.locale.AppLocaleList

class LaunchDependencies(
    val environment: ConfigurationAction,
    val getLaunchArgsFromEnv: GetLaunchArgsFromEnvUseCase,
    val getLaunchArgsFromStorefront: StorefrontUrlValidator,
    allowedLocales: AppLocaleList,
    val appPreferences: AppPreferences,
) {
    private companion object
}

/*
 * Turns an environment name into environment launch arguments. A null name gives null, and a name
 * the holder reports as present gives WithEnvironment with the given locale. Any other name is
 * logged as an error and gives null.
 */
package app.coroutine3

import autofill.ComponentHolder
import com.talsarex.base.locale.AppLocale
import app.preferences2.Logger2
import configuration.WithEnvironment

class GetLaunchArgsFromEnvUseCase
constructor(private val repository: ComponentHolder) {
    suspend operator fun invoke(environment: String?, locale: AppLocale): WithEnvironment? {
        if (environment == null) return null
        return if (repository.containsAsync(environment)) {
            WithEnvironment(locale, environment)
        } else {
            Logger2.error("CommandLine", "Environment $environment is not a valid environment")
            null
        }
    }
}

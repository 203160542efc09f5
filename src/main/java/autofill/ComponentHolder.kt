// Missing merged project class (StartupViewModel's optional holder; GetLaunchArgsFromEnvUseCase's environment repository and
// FetchLookProductsUseCase's source name it too): its type, and the environment check the launch command makes.
package autofill

import app.coroutines2.UrlResolver
import kotlinx.coroutines.flow.first

open class ComponentHolder(private val urlResolver: UrlResolver? = null) {

    /** The environment repository's role: whether urlconfig.json names an environment [environment]. */
    open suspend fun containsAsync(environment: String?): Boolean =
        urlResolver != null && urlResolver.urlList().first().any { it.first == environment }
}

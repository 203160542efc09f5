package app.coroutines2

import android.content.res.AssetManager
import app.dispatchers.DispatcherProvider
import com.talsarex.base.rest.environment.Environment
import com.talsarex.base.rest.environment.Service
import com.talsarex.base.rest.environment.UrlConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.Locale

class UrlResolver (
	val servicesConfig: EnvironmentSettings,
	val assetManager: AssetManager,
	ioScope: CoroutineScope,
	compositionLocals: DispatcherProvider
) {

	/**
	 * With replay 0, collectors that subscribe late miss earlier events.
	 */
	val event = MutableSharedFlow<Unit>(replay = 0)

	val eventFlow = event.asSharedFlow()

	/**
	 * Cached match, reused only while its name still equals the stored environment preference.
	 */
	var environment: Environment? = null

	init {
		ioScope.launch(compositionLocals.io) {
		}
	}

	companion object {
		@JvmStatic
		fun resolveUrl(resolver: UrlResolver, urlConfig: UrlConfig, serviceName: String): String {
			val servicesConfig = resolver.servicesConfig
			var urlConfigEnvironment = resolver.environment
			if (urlConfigEnvironment?.name != servicesConfig.preferences.environment) {
				urlConfigEnvironment = null
			}
			if (urlConfigEnvironment == null) {

				// The first stage holding an environment with that name wins; later stages are not
				// searched.
				for (stage in urlConfig.stages) {
					val found = stage.environments.firstOrNull {
						it.name == servicesConfig.preferences.environment
					} ?: continue
					resolver.environment = found
					// The preference is read again; if it no longer matches, nothing is used and
					// the lookup throws.
					urlConfigEnvironment = if (found.name == resolver.servicesConfig.preferences.environment) {
						found
					} else {
						null
					}
					break
				}
			}
			urlConfigEnvironment?.let { environment ->

				// Services whose base URL is overridden for the current country, ignored while a valid custom storefront URL is set
				val overrides = environment.services
					.mapNotNull { service ->
						val specialCountries = service.specialCountries.takeUnless {
							// The custom storefront config is loaded once for each service.
							servicesConfig.urlValidator.isValid(
								servicesConfig.customStorefrontConfigProvider.loadConfig()?.url
							)
						}

						specialCountries
							?.find { it.code == servicesConfig.countryCode() }
							?.let {
								Service(
									name = service.name,
									baseUrl = it.baseUrl,
									specialCountries = service.specialCountries
								)
							}
					}

				// Overridden services come first so that they win the lookup by name
				urlConfigEnvironment = environment.copy(
					services = overrides + (environment.services - overrides)
				)

				// Country "fr" fills the brand host placeholder with "brandfr", any other country
				// with "brandmain".
				return urlConfigEnvironment
					?.services
					?.firstOrNull { it.name == serviceName }
					?.baseUrl
					?.replace(urlConfig.brandHostNamePlaceholder, if (servicesConfig.countryCode() == "FR".lowercase(Locale.ROOT)) "brandfr" else "brandmain")
					?.replace(urlConfig.countryPlaceholder, servicesConfig.countryCode())
					?.replace(urlConfig.languagePlaceholder, servicesConfig.preferences.appLocale.language.code)
				?: throw IllegalArgumentException("Could not find URL config for service '$serviceName'")
			} ?: throw IllegalArgumentException("Could not find URL config for service '$serviceName'")
		}
	}

}

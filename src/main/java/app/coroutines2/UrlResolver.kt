/*
 * Loads a URL configuration from the app's assets once on an IO dispatcher and replays the latest
 * one to every collector. Each config that arrives is turned into a base URL for a named service.
 * The environment named in the preferences is found across the stages and cached, then country
 * overrides are applied. Finally the brand host, country and language placeholders are filled in.
 */
package app.coroutines2

import android.content.res.AssetManager
import app.dispatchers.DispatcherProvider
import com.talsarex.base.rest.environment.Environment
import com.talsarex.base.rest.environment.Service
import com.talsarex.base.rest.environment.UrlConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.util.Locale

class UrlResolver (
	val servicesConfig: EnvironmentSettings,
	val assetManager: AssetManager,
	ioScope: CoroutineScope,
	compositionLocals: DispatcherProvider
) {

	/**
	 * The config read from urlconfig.json; replay 1 hands it to collectors that subscribe later.
	 */
	val events = MutableSharedFlow<UrlConfig>(replay = 1)

	val eventFlow = events.asSharedFlow()

	/**
	 * Cached match for the preferred environment name. resolveUrl reuses it only while its name
	 * still equals the preference, and otherwise searches the stages again.
	 */
	var environment: Environment? = null

	init {
		// Runs on the io dispatcher from the DispatcherProvider, so the asset read never blocks
		// the caller of the constructor.
		ioScope.launch(compositionLocals.io) {
			// A missing asset or a decode error throws, and nothing is emitted.
			val json = assetManager.open("urlconfig.json").bufferedReader().use { it.readText() }
			events.emit(Json.decodeFromString(UrlConfig.serializer(), json))
		}
	}

	/**
	 * Each collection wraps the downstream collector in a kind-0 ServiceUrlResolver, so every
	 * config from eventFlow yields the appShire URL. Like the shared flow, it never completes on
	 * its own, and a failed lookup is thrown to the collector.
	 */
	fun serviceUrl(): Flow<String> = flow { eventFlow.collect(ServiceUrlResolver(this, this@UrlResolver, 0)) }

	/**
	 * Same as serviceUrl but with kind 1, which resolves the webApp service URL.
	 */
	fun packageName(): Flow<String> = flow { eventFlow.collect(ServiceUrlResolver(this, this@UrlResolver, 1)) }

	/**
	 * (environment name, stage name) pairs in stage order.
	 */
	fun urlList(): Flow<List<Pair<String, String>>> = eventFlow.map { config ->
		config.stages.flatMap { stage -> stage.environments.map { Pair(it.name, stage.name) } }
	}

	companion object {
		@JvmStatic
		fun resolveUrl(resolver: UrlResolver, urlConfig: UrlConfig, serviceName: String): String {
			val servicesConfig = resolver.servicesConfig
			var urlConfigEnvironment = resolver.environment
			// A cached environment whose name no longer matches the preference is dropped, so a
			// changed preference forces a new search.
			if (urlConfigEnvironment?.name != servicesConfig.preferences.environment) {
				urlConfigEnvironment = null
			}
			if (urlConfigEnvironment == null) {

				// Stages are searched in order, and the first environment with the preferred name
				// wins. If none matches, the result stays null and the call throws below.
				for (stage in urlConfig.stages) {
					val found = stage.environments.firstOrNull {
						it.name == servicesConfig.preferences.environment
					} ?: continue
					resolver.environment = found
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
							// A valid webAppUrl in the custom storefront config turns off all
							// country overrides for this lookup. The config is loaded again for
							// each service.
							servicesConfig.urlValidator.isValid(
								servicesConfig.customStorefrontConfigProvider.loadConfig()?.webAppUrl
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

				// With country code "fr", the brand placeholder becomes "brandfr" and the country
				// placeholder "fr". With "de", they become "brandmain" and "de". An unknown
				// service name throws IllegalArgumentException.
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

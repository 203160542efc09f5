package net.ixvito

import app.config2.StorefrontConfigLoader
import app.coroutines2.UrlResolver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Provides service instances for the configured base URL.
 *
 * @property services Factory for creating service instances
 * @property urlConfigProvider Provider for base URL and service URL list
 * @property customStorefrontConfigProvider [StorefrontConfigLoader] for loading the custom store config
 */
class ServiceProvider(
  private val services: ServiceFactory,
  private val urlConfigProvider: UrlResolver,
  private val customStorefrontConfigProvider: StorefrontConfigLoader,
) {
  /**
   * Gets or creates a service instance of the specified type.
   *
   * @param serviceClass The service interface class
   * @return A Retrofit proxy instance for the service
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun <T> getService(serviceClass: Class<T>): T =
    urlConfigProvider.serviceUrl()
      .map { baseUrl -> customStorefrontConfigProvider.loadConfig()?.restBaseUrl ?: baseUrl }
      .map { baseUrl -> services.createService(serviceClass = serviceClass, baseUrl = baseUrl) as T }
      .first()

  /**
   * Gets a list of all registered service URLs.
   *
   * @return List of service endpoint URLs
   */
  suspend fun getServiceList(): List<Pair<String, String>> {
    // Takes only the list current at call time; later emissions are not observed.
    return urlConfigProvider.urlList().first().toList()
  }

  /**
   * Gets the main service URL.
   *
   * A URL from the custom store config takes precedence over the one from the provider.
   *
   * @return The main service endpoint URL
   */
  suspend fun getBaseUrl(): String {
    // Waits for the first value the provider emits under this name and ignores later ones.
    val baseUrl = urlConfigProvider.packageName().first()
    val stored = customStorefrontConfigProvider.loadConfig()
    // Falls back to the provider value when there is no stored config.
    return stored?.webAppUrl ?: baseUrl
  }

  /**
   * Empty, but lets extension members be declared on ServiceProvider.Companion.
   */
  companion object
}

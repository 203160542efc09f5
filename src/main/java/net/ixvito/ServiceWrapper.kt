package net.ixvito

/**
 * Key for caching service instances by class and base URL.
 *
 * @property clazz The service interface class
 * @property baseUrl The base URL for the service
 */
data class ServiceWrapper(
    val clazz: Class<*>,
    val baseUrl: String,
)

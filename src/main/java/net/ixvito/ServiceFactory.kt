package net.ixvito

import app.error.ActionDispatcher
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Factory for creating and caching Retrofit services.
 *
 * @property clientFactory Factory for creating OkHttpClient instances
 */
class ServiceFactory(
    private val clientFactory: ConfigurationCallable,
) {
    /**
     * Built on first service creation and then shared by every service this factory creates.
     * The models' kotlinx serializers read their wire names: the JSON format and media type of ProviderFactory kind 0.
     */
    @Suppress("UNCHECKED_CAST")
    private val converterFactory: Lazy<Converter.Factory> = lazy {
        Json(builderAction = ActionDispatcher(23) as JsonBuilder.() -> Unit).asConverterFactory("application/json".toMediaType())
    }

    /**
     * Cache of created service instances keyed by class and base URL
     */
    private val serviceCache = mutableMapOf<ServiceWrapper, Any>()

    /**
     * Creates or retrieves a cached service instance.
     *
     * @param serviceClass The service interface class
     * @param baseUrl The base URL for the service
     * @return Cached or newly created service instance
     */
    fun createService(
        serviceClass: Class<*>,
        baseUrl: String,
    ): Any {
        val cacheKey = ServiceWrapper(clazz = serviceClass, baseUrl = baseUrl)

        // The lambda's return exits createService directly, so getOrPut never stores the value
        // itself.
        return this.serviceCache.getOrPut(key = cacheKey) {
            // Create the service proxy instance
            val proxyInstance: Any = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory.value)
                .client(clientFactory.invoke())
                .build()
                .create(serviceClass)

            // Only one instance per service class is kept, so drop the one cached for another base URL
            this.serviceCache.keys.find { it.clazz == serviceClass }
                ?.let { this.serviceCache.remove(it) }

            // Stored explicitly because of that early return. At most one entry per class remains,
            // so switching back to an earlier base URL builds a new proxy.
            this.serviceCache[
                ServiceWrapper(clazz = serviceClass, baseUrl = baseUrl)
            ] = proxyInstance

            // Return the created proxy instance
            return proxyInstance
        }
    }
}

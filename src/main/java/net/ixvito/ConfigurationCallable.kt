package net.ixvito

import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import setup.NetworkClientConfig

/**
 * Builds the OkHttpClient that ServiceFactory hands to each Retrofit service: an HTTP cache under
 * [cachePath] and the interceptors of [clientConfig] (app header, inspection, logging).
 */
class ConfigurationCallable(
    private val cachePath: String,
    private val clientConfig: NetworkClientConfig,
) {
    operator fun invoke(): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(cachePath), CACHE_SIZE_BYTES))
        .apply {
            listOfNotNull(
                clientConfig.headerInterceptor,
                clientConfig.inspectionInterceptor,
                clientConfig.loggingInterceptor,
            ).forEach { addInterceptor(it) }
        }
        .build()

    private companion object {
        const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    }
}

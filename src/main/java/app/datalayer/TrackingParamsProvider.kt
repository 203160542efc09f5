/*
 * Builds the tracking parameter map from app, device, first-start and advertising-id values,
 * reusing the map held in ParamsCache while it is younger than the cache timeout. A fresh build
 * also writes the first-start flag to shared preferences, so only the first build in the app's
 * life can report true. Calls served from the cache skip that write.
 */
package app.datalayer

import ads.identifier.AdvertisingConfig
import android.content.pm.PackageManager
import app.config.IsFirstAppStartUseCase
import app.config2.BuildConfigInfoProvider
import app.net.log.DeviceInfo
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Calendar

internal class TrackingParamsProvider(
    val getAdIdUseCase: AdvertisingConfig,
    private val deviceInfo: DeviceInfo,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val cache: ParamsCache,
    private val isFirstAppStartUseCase: IsFirstAppStartUseCase
) : ParamsProvider {

    override suspend fun buildParams(): Map<String, String> {
        val brand = deviceInfo.brand
        val cachedParams = cache.cachedParams
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        val cachedAt = cache.cachedAt
        // Example: for a map built at 10,000 ms, a call at 12,999 ms gets the cached map and a
        // call at 13,000 ms rebuilds it. A clock that moves backwards gives a negative difference,
        // which also reuses the cache.
        if (cachedParams != null && currentTimeMillis - cachedAt < cache.timeoutMillis) {
            return cachedParams
        }
        val params = mutableMapOf<String, String>()
        params["appName"] = buildConfigInfoProvider.packageId
        params["appBuild"] = "140402001"
        params["appVersion"] = "14.4.2"
        params["deviceBrand"] = brand
        params["deviceModel"] = deviceInfo.model + " $brand"
        params["deviceOs"] = "Android ${deviceInfo.osVersion}"

        val appPreferences = isFirstAppStartUseCase.preferences
        val firstAppStartKey = appPreferences.keys.firstAppStartKey
        // This is true only when the flag has never been written and the install time equals the
        // last update time. A failed package lookup counts as false.
        val isFirstAppStart = if (!appPreferences.sharedPreferences.getBoolean(firstAppStartKey, false)) {
            val context = isFirstAppStartUseCase.contextProvider.context
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                packageInfo.firstInstallTime == packageInfo.lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        } else {
            false
        }
        // Later starts are no longer reported as the first one
        val editor = appPreferences.sharedPreferences.edit()
        editor.putBoolean(firstAppStartKey, true)
        editor.apply()
        params["isFirstAppStart"] = isFirstAppStart.toString()

        // The advertising id is awaited for at most 3000 ms. On a timeout or a null id, the
        // advertiserId key is left out.
        withTimeoutOrNull(3000L) {
            getAdIdUseCase.getAdvertisingId()
        }?.let {
            params["advertiserId"] = it
        }

        val result = params.toMap()
        cache.cachedParams = result
        // The timestamp is taken after the build, so the lifetime counts from when the map was
        // ready, after any wait for the id.
        cache.cachedAt = Calendar.getInstance().timeInMillis
        return result
    }
}

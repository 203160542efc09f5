/*
 * Wraps one private SharedPreferences file and reads and writes typed settings in it, under key
 * names resolved from resources by PreferenceKeys. Locale values are stored as JSON through
 * JsonCodec. When a locale value is missing or unreadable, it decodes to null or falls back to a
 * default. The appLocale getter falls back to the device default locale and stores it. It flags
 * that locale as auto-detected only when the package's first install and last update times match.
 * The create factory builds the file, device info and locale settings this class needs.
 */
package app.preferences2

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import androidx.core.content.edit
import app.json.JsonCodec
import app.locale.LanguageCodeParser
import app.locale.RegionCodeParser
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.LocaleInitializer
import com.talsarex.base.locale.LocaleSettings
import device.DeviceInfo
import java.util.Locale

/**
 * Convenience wrapper for accessing application wide shared preferences.
 *
 */

class AppPreferences(
    val preferences: SharedPreferences,
    context: Context,
    val localeStore: DeviceInfo,
    val localePreferences: LocaleSettings,
) {

    /**
     * Resolved once at construction; every accessor below uses these key strings.
     */
    val keys = PreferenceKeys(context.resources)

    val sharedPreferences: SharedPreferences get() = preferences

    init {
        preferences.contains(keys.pushEnabled)
    }

    /**
     * Returns "P1" when no environment string is stored.
     */
    val environment: String
        get() = preferences.getString(keys.environment, null) ?: "P1"

    /**
     * Yields null when the key is missing or its JSON fails to decode.
     */
    var backupLocale: AppLocale?
        get() = preferences.getString(keys.backupLocale, null)?.let { JsonCodec.compose.decodeOrNull<AppLocale?>(it) }
        set(value) = preferences.edit {
            putString(keys.backupLocale, JsonCodec.compose.encode(value))
        }

    var customStorefront: String?
        get() = preferences.getString(keys.customStorefrontConfig, null)
        set(value) = preferences.edit(commit = true) {
            putString(keys.customStorefrontConfig, value)
        }

    var appLocale: AppLocale
        get() {
            preferences.getString(keys.locale, null)?.let { json ->
                JsonCodec.compose.decodeOrNull<AppLocale?>(json)?.let {
                    return it
                }
            }

            // Reached when no locale is stored or the stored JSON does not decode; the device
            // default is converted to an AppLocale.
            Locale.getDefault().let {
                AppLocale(
                    language = LanguageCodeParser.languageFromCode(it.language),
                    country = RegionCodeParser.regionFromCode(it.country)
                )
            }.let { locale ->
                localePreferences.locales.setLocaleAsAutoDetect()
                // Runs the setter, so later reads return this stored locale and skip detection.
                appLocale = locale

                // Only a fresh install that was never updated marks the locale as auto-detected.
                try {
                    // If the package lookup fails, the locale is returned without the
                    // auto-detected flag.
                    localeStore.context.packageManager.getPackageInfo(localeStore.context.packageName, 0)
                } catch (nnfExc: PackageManager.NameNotFoundException) {
                    return locale
                }?.let {
                    val firstInstall = it.firstInstallTime
                    val lastUpdate = it.lastUpdateTime
                    // For example, firstInstallTime 1000 and lastUpdateTime 5000 differ, so the
                    // flag is not written.
                    if (firstInstall != lastUpdate) {
                        return locale
                    }
                }

                preferences.edit {
                    putBoolean(keys.localeWasAutoDetected, true)
                }

                return locale
            }
        }
        set(value) = preferences.edit(commit = true) {
            putString(keys.locale, JsonCodec.compose.encode(value))
        }

    var localesSeenByUser: List<AppLocale>
        get() = preferences.getString(keys.localesSeenByUser, null)?.let { JsonCodec.compose.decodeOrNull<List<AppLocale>?>(it) } ?: emptyList()
        set(value) = preferences.edit {
            putString(keys.localesSeenByUser, JsonCodec.compose.encode(value))
        }

    fun saveDisplayMetrics(metrics: DisplayMetrics) = preferences.edit {
        putFloat(keys.density, metrics.density)
        putFloat(keys.scaledDensity, metrics.scaledDensity)
    }

    fun setDisplayMetrics(metrics: DisplayMetrics) = saveDisplayMetrics(metrics)

    companion object {
        // Opens the private file named after the package, e.g. "com.example_preferences", and
        // passes the application context on.
        fun create(context: Context): AppPreferences {
            val appContext = context.applicationContext
            val preferences: SharedPreferences = context.getSharedPreferences(
                "${context.packageName}_preferences",
                Context.MODE_PRIVATE
            )
            val preferenceStore = DeviceInfo(appContext, false)
            val localeLoader = LocaleInitializer(true, AppLocaleList())
            val localePreferences = LocaleSettings(localeLoader, preferences)
            return AppPreferences(preferences, appContext, preferenceStore, localePreferences)
        }
    }
}

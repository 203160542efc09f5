/*
 * Applies developer launch overrides from a command-line string, on internal builds only. The
 * string is parsed into key=value arguments, and the tenant is matched to a known locale. Then
 * either a valid storefront URL or a known environment is chosen. The choice and locale are saved
 * to preferences and the app is restarted. The method returns whether any override was applied.
 */
package app.coroutine3

import android.app.Activity
import android.content.Intent
import androidx.core.content.edit
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.getAppLocales
import com.talsarex.base.locale.isSupported
import com.talsarex.main.ui.MainActivity
import app.preferences2.AppPreferences
import app.weburl.AppUrlUtils
import app.locale.LocalePreferences
import app.base2.TimerController
import app.dispatch5.MultiTypeHandler
import app.config.BuildVariant
import app.config.isInternal
import app.launch.LaunchArgs
import configuration.WithEnvironment
import configuration.WithStorefront
import kotlinx.serialization.json.Json

class CmdLineLaunchHandler(
    private val prefs: AppPreferences,
    private val evaluator: LaunchDependencies,
    private val restartProcessUseCase: TimerController,
    private val platformHost: MultiTypeHandler,
    private val buildVariant: BuildVariant,
    private val applyUserSelectedLocaleUseCase: LocalePreferences,
) {

    /**
     * Returns false without reading cmd on non-internal builds. It also returns false when cmd is
     * null or yields no tenant locale together with a valid storefront or environment.
     */
    suspend fun handleCommandLine(cmd: String?): Boolean {
        if (!buildVariant.isInternal()) return false
        val launch: LaunchArgs? = if (cmd != null) {
            // Arguments are separated by "," or "&"; with both or neither present the whole string is one argument
            val separatorCount = arrayOf(",", "&").count { cmd.contains(it) }
            val separator = when {
                separatorCount == 2 -> null
                cmd.contains(",") -> ","
                cmd.contains("&") -> "&"
                else -> null
            }
            val parts = if (separator != null) cmd.split(separator) else listOf(cmd)
            val args = parts
                .filter {
                    // Keeps only parts with exactly one "=" and a non-blank key and value:
                    // "env=qa" is kept, while "env=", "=qa" and "a=b=c" are dropped.
                    val keyValue = it.split("=")
                    keyValue.size == 2 && !keyValue[0].isBlank() && !keyValue[1].isBlank()
                }
                .takeIf { it.isNotEmpty() }
                ?.associate {
                    // A key repeated in the string keeps its last value, because associate
                    // overwrites earlier pairs.
                    val keyValue = it.split("=")
                    keyValue[0] to keyValue[1]
                }
                ?: emptyMap()
            val tenant = args["tenant"]
            val env = args["env"]
            val storefront = args["storefront"]
            val appVersion = args["appVersion"]
            // The version override is written as soon as appVersion is present, even when the
            // other arguments are rejected and the method returns false.
            if (appVersion != null) {
                val appPreferences = evaluator.appPreferences
                appPreferences.preferences.edit {
                    putString(appPreferences.keys.versionNameOverrideKey, appVersion)
                }
            }
            // The tenant must equal a known locale's language code and country code joined by an
            // underscore; no match gives a null locale and no launch.
            val locale = tenant?.let { tenantId ->
                AppLocaleList.getAll()
                    .firstOrNull { tenantId == "${it.language.code}_${it.country.code}" }
            }
            if (locale != null) {
                val urlValidator = evaluator.getLaunchArgsFromStorefront.urlValidator
                // A storefront that passes the URL validator wins; otherwise the environment
                // lookup decides, and it gives null when env is absent or unknown.
                storefront
                    ?.takeIf { urlValidator.isValid(it) }
                    ?.let { WithStorefront(locale, it) }
                    ?: evaluator.getLaunchArgsFromEnv(env, locale)
            } else {
                null
            }
        } else {
            null
        }

        var startedFromCmd = false
        if (launch != null) {
            val loc = launch.locale
            val value = when (launch) {
                is WithStorefront -> {
                    val reason = launch.url
                    val cfg = CustomStorefrontConfig(
                        reason,
                        AppUrlUtils.buildAppBaseUrl(reason),
                        loc
                    )

                    // The storefront is stored as a JSON-encoded config holding the URL, the base
                    // URL built from it and the locale.
                    prefs.customStorefront = (
                        Json.encodeToString(CustomStorefrontConfig.serializer(), cfg)
                    )
                    applyUserSelectedLocaleUseCase.saveLocale(loc)

                    // A supported locale schedules the restart job with 150. Otherwise
                    // MainActivity is started and the host activity finished; the cast throws
                    // unless the host's delegate is an Activity.
                    if (loc.isSupported) {
                        restartProcessUseCase.scheduleJob(150)
                    } else {
                        val activity = platformHost.delegate as Activity
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    }
                    reason
                }

                is WithEnvironment -> {
                    val env = launch.env
                    // Clears any earlier custom storefront so only the chosen environment applies.
                    prefs.customStorefront = null
                    // commit = true writes synchronously, so the environment is stored before the
                    // restart below is triggered.
                    prefs.preferences.edit(commit = true) {
                        putString(
                            prefs.keys.environment,
                            env,
                        )
                    }
                    applyUserSelectedLocaleUseCase.saveLocale(loc)
                    if (loc.isSupported) {
                        restartProcessUseCase.scheduleJob(150)
                    } else {
                        val activity = platformHost.delegate as Activity
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    }
                    env
                }
            }

            // For example, environment "qa" with a locale whose codes are "xx" and "YY" gives
            // "Started from cmdline\n(qa, locale: xx_YY)".
            val msg = "Started from cmdline\n($value, locale: ${loc.language.code}_${loc.country.code})"
            prefs.preferences.edit { putString(prefs.keys.launchInfo, msg) }
            // Records the current app locales as seen after a command-line launch.
            prefs.localesSeenByUser = AppLocale.getAppLocales()
            startedFromCmd = true
        }
        return startedFromCmd
    }
}

/*
 * Persists at most one Deeplink as JSON in shared preferences under keys.deeplink, and each save
 * overwrites the previous one. saveDeeplink drops native and go-foreground URLs, tags deferred
 * links, and writes synchronously. loadDeeplink decodes the stored link, and removing the key is
 * left to callers.
 */
package app.deeplinking

import com.talsarex.base.deeplinking.Deeplink
import app.preferences2.AppPreferences
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class DeeplinkStorage(
    val appPreferences: AppPreferences,
    val deeplinkConfig: DeeplinkCountryConfig,
) {
    /**
     * When a caller sets this, the next link that is saved is tagged as deferred whatever its URL;
     * the flag is not reset if the save returns early.
     */
    var deferredLinkChecked = false

    fun saveDeeplink(deeplink: Deeplink) {
        if (deeplink.url.startsWith("shop://app/native") ||
            deeplink.url.startsWith("shopapp://go-foreground") ||
            deeplink.url.split("/").last().endsWith("go-foreground", ignoreCase = true)
        ) {
            return
        }
        // Worked out, a link is deferred when the flag is set, or the URL contains adjust_reftag,
        // or the referrer is non-null, contains "deeplink=" and contains "app.adjust" or
        // "shop.go.link.example".
        val referrer = deeplink.referrer
        // Links attributed through Adjust, or any link while the flag is set, are stored as deferred links.
        val hasDeferredDeepLink =
            deferredLinkChecked || !(
                !deeplink.url.contains("adjust_reftag") &&
                    (referrer == null || !referrer.contains("app.adjust") && !referrer.contains("shop.go.link.example") || !referrer.contains("deeplink="))
            )
        val deeplinkToSave =
            if (hasDeferredDeepLink) {
                // Keeps the URL, type and referrer, and only replaces the last field with
                // "deferredLink".
                Deeplink(deeplink.url, deeplink.type, referrer, "deferredLink")
            } else {
                deeplink
            }
        val editor = appPreferences.sharedPreferences.edit()
        editor.putString(appPreferences.keys.deeplink, Json.encodeToString(Deeplink.serializer().nullable, deeplinkToSave))
        // commit writes synchronously, so a loadDeeplink right after this sees the new value.
        editor.commit()
        // The flag is reset here, so it applies to one stored link only.
        deferredLinkChecked = false
    }

    fun loadDeeplink(): Deeplink? {
        val deeplinkJson = appPreferences.sharedPreferences.getString(appPreferences.keys.deeplink, null) ?: return null
        return try {
            Json.decodeFromString(Deeplink.serializer().nullable, deeplinkJson)
        } catch (ex: Exception) {
            // Any decode failure reads as no link, and the stored string stays in place.
            null
        }
    }
}

package app.preferences2

import android.util.Patterns

/**
 * Checks user-entered storefront and service URLs; null and blank count as invalid.
 */
class UrlValidator {
    fun isValid(url: String?): Boolean = !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()
}

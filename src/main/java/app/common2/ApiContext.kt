package app.common2

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.locale.context.LocalizedContextProvider

/**
 * Builds the app's dynamic shortcuts: labels in the app's language, each opening its storefront
 * URL in this app. [shortcutManager] is null where the system has none.
 */
class ApiContext(
    val context: Context,
    private val localizedContextProvider: LocalizedContextProvider,
    val shortcutManager: ShortcutManager?,
) {
    fun createShortcut(
        @StringRes shortLabel: Int,
        @StringRes longLabel: Int,
        @DrawableRes icon: Int,
        id: String,
        url: String,
    ): ShortcutInfo =
        ShortcutInfo.Builder(context, id)
            .setShortLabel(localizedContextProvider.getLocalizedString(shortLabel))
            .setLongLabel(localizedContextProvider.getLocalizedString(longLabel))
            .setIcon(Icon.createWithResource(context, icon))
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName))
            .build()
}

package app.locale2

import android.content.res.AssetManager
import com.talsarex.base.locale.LocaleInitializer
import app.dispatchers.DispatcherProvider

/**
 * Like LocalizedAssets with the dispatchers its loading runs on; it only holds the three values.
 */
class LocalizedAssetsStore(
    val assets: AssetManager,
    val locales: LocaleInitializer,
    val dispatchers: DispatcherProvider
)

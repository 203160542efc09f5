package app.locale2

import android.content.res.AssetManager
import com.talsarex.base.locale.LocaleInitializer
import t4.ResourceCache

/**
 * Like LocalizedAssets with a resource cache added; it only holds the three values.
 */
class LocalizedAssetsStore(
    val assets: AssetManager,
    val locales: LocaleInitializer,
    val resourceCache: ResourceCache
)

/*
 * Pairs an AssetManager with a LocaleInitializer so both travel as one value.
 */
package app.locale2

import android.content.res.AssetManager
import com.talsarex.base.locale.LocaleInitializer

class LocalizedAssets(
    val assets: AssetManager,
    val locales: LocaleInitializer
)

// Stand-in under an obfuscated name: Compose UI's stringResource(id, vararg formatArgs) with the composer passed by hand,
// as the country list's rows call it (RegionListItemContent), handing on to androidx.compose.ui.res.stringResource.
package pa

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.compose.compose

object p_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun i0(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        composer.compose { stringResource(id, *(formatArgs as Array<out Any>)) } as String
}

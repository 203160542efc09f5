// Stand-in for the Zenvoto SDK's manifest meta-data reader.
package kotlinx.serialization.modules

import android.content.Context
import android.content.pm.PackageManager

object MetaDataReader {
    fun getInt(context: Context, key: String): Int {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getInt(key) ?: 0
    }
}

// Stand-in for the kotlinx-serialization Retrofit converter's Serializer (its format is protected there).
package support

import kotlinx.serialization.SerialFormat

class FormatHolder(val format: SerialFormat)

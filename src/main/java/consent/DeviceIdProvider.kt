// Missing project class, written from its caller (FunctionReferenceInvoker's locale-change branch stores a fresh device id from it).
package consent

import java.util.UUID

object DeviceIdProvider {
    /** A new random device id. */
    @JvmStatic
    fun create(): String = UUID.randomUUID().toString()
}

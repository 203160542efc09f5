// Reflection stand-in for firebase-crashlytics 19.3.0's package-private MetaDataStore (its fileStore, writeKeyData, charset and private
// static rollouts/delete helpers) that com.getcapacitor.TaskDispatcher's copy of UserMetadata.setNewSession's lambda (kind 15) uses.
package storage

import com.google.firebase.crashlytics.internal.persistence.FileStore
import java.io.File
import java.nio.charset.Charset

class MetadataPersistence(private val store: Any) {
    val fileStore: FileStore get() = member("fileStore").get(store) as FileStore

    fun writeKeyData(sessionId: String?, keyData: Map<*, *>, isInternal: Boolean) {
        type.getDeclaredMethod("writeKeyData", String::class.java, Map::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(store, sessionId, keyData, isInternal)
    }

    companion object {
        private val type: Class<*> = Class.forName("com.google.firebase.crashlytics.internal.metadata.MetaDataStore")

        private fun member(name: String) = type.getDeclaredField(name).apply { isAccessible = true }

        private fun method(name: String, vararg types: Class<*>) = type.getDeclaredMethod(name, *types).apply { isAccessible = true }

        @JvmStatic
        val charset: Charset get() = member("UTF_8").get(null) as Charset

        @JvmStatic
        fun rolloutsToJson(rollouts: List<*>): String = method("rolloutsStateToJson", List::class.java).invoke(null, rollouts) as String

        @JvmStatic
        fun removeFile(file: File, message: String) {
            method("safeDeleteCorruptFile", File::class.java, String::class.java).invoke(null, file, message)
        }

        @JvmStatic
        fun deleteFile(file: File) {
            method("safeDeleteCorruptFile", File::class.java).invoke(null, file)
        }
    }
}

/*
 * Exposes an optional CacheStream as a CacheSource bound to a directory that is checked at
 * construction; close and the resource getter both synchronize on the instance, so once close has
 * run the getter throws.
 */
package app.cache

import app.stream.CacheStream
import app.stream.StreamSystems
import app.util.closeQuietly
import com.google.common.util.concurrent.b_2
import java.io.File

class FileCacheSource(
    pdObjects: CacheStream?,
    cacheDirectory: File,
    private val future: b_2
) : CacheSource() {

    init {
        // Fails with IllegalArgumentException for a missing path or a regular file.
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }


    val source: CacheStream? = pdObjects

    /**
     * Set only by close and read by the resource getter; nothing in this class resets it.
     */
    var closed = false

    @Synchronized
    override fun close() {
        closed = true
        if (source != null) closeQuietly(source)
    }

    override fun getFuture(): b_2 {
        return future
    }

    override val resource: CacheStream
        @Synchronized get() {
            // Any access after close fails here, before the stream is touched.
            if (closed) throw IllegalStateException("closed")
            val result = source
            if (result == null) {
                // Without a stream there is no file to open, so this ends in a NullPointerException.
                StreamSystems.system.open(null!!)
            }
            return result
        }
}

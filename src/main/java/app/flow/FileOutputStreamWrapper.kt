/*
 * Passes every write and flush straight to the wrapped FileOutputStream, while close does nothing,
 * so closing this wrapper leaves the underlying file stream open for whoever owns it.
 */
package app.flow

import java.io.FileOutputStream
import java.io.OutputStream

internal class FileOutputStreamWrapper(private val stream: FileOutputStream) : OutputStream() {
    override fun close() {}

    override fun flush() {
        stream.flush()
    }

    override fun write(b: Int) {
        stream.write(b)
    }

    override fun write(b: ByteArray) {
        stream.write(b)
    }

    override fun write(bytes: ByteArray, off: Int, len: Int) {
        stream.write(bytes, off, len)
    }
}

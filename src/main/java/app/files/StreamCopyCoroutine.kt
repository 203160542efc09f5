package app.files

import android.net.Uri
import filesystem.EntryOptions
import io.ionic.libs.ionfilesystemlib.model.IONFILEExceptions
import kotlinx.coroutines.flow.FlowCollector

class StreamCopyCoroutine(
    private val owner: ContentLoader,
    private val uri: Uri,
    private val options: EntryOptions
) {
    suspend fun run(collector: FlowCollector<Any?>) {
        // A null stream from the resolver becomes UnknownError.
        val holder = owner.contentResolver.openInputStream(uri)
            ?: throw IONFILEExceptions.UnknownError(null)
        // use closes the stream even when the collector throws or the flow is cancelled.
        holder.use {
            // Reads the stream in 8192-byte chunks and emits each one to the collector
            readInChunks(it, options, 8192, StringEmitCoroutine(collector, 0)::run)
        }
    }
}

/*
 * Opens a local PDF in an external viewer when the web layer asks: the file URI is turned into a
 * FileProvider content URI and sent with a view intent.
 */
package com.talsarex.main.plugins

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.launch
import di.CoroutinesEntryPoint
import java.io.File

@CapacitorPlugin(name = "PdfViewerPlugin")
class PdfViewerPlugin() : Plugin() {

    @PluginMethod
    fun open(call: PluginCall) {
        val service = CoroutinesEntryPoint.get().mainScope()

        service.launch {
            call.getString("uri")?.let { openPdf(Uri.parse(it)) }
        }
        // Resolves before the PDF is opened, so a missing uri or a failed check inside openPdf
        // does not change the result.
        call.resolve()
    }

    fun openPdf(uri: Uri) {
        require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
        val pdfFile = File(path)
        // The authority is the package name plus .fileprovider and has to match the FileProvider
        // declared for the app, or getUriForFile throws.
        val pdfUri = FileProvider.getUriForFile(context, "${context?.packageName}.fileprovider", pdfFile)

        Intent().apply {
            action = Intent.ACTION_VIEW
            // Grants the receiving viewer read access to the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(pdfUri, "application/pdf")
        }.also {
            context.startActivity(it)
        }
    }
}

/*
 * Builds a plain-text report of one recorded HTTP transaction in a fresh okio Buffer, with labels
 * from the Context's string resources. Each "label: value" line goes to the buffer's e0 in a fixed
 * order: a summary, then timing, then sizes. Request and response sections follow, each with
 * headers and body. Blank lines separate the groups.
 */
package app.net.log

import android.content.Context
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.talsarex.main.R
import okio.Buffer

class HttpTransactionFormatter(
    val transaction: HttpTransaction,
    val fullUrl: Boolean
) : AudioPlayer {
    override fun format(context: Context): Buffer {
        val buffer = Buffer()

        // fullUrl is handed straight to getFormattedUrl and has no other effect on the report.
        buffer.e0(context.getString(R.string.chucker_url) + ": "
                + transaction.getFormattedUrl(fullUrl) + "\n")
        buffer.e0(context.getString(R.string.chucker_method) + ": "
                + transaction.method + "\n")
        buffer.e0(context.getString(R.string.chucker_protocol) + ": "
                + transaction.protocol + "\n")
        buffer.e0(context.getString(R.string.chucker_status)
                + ": " + transaction.status + "\n")
        buffer.e0(context.getString(R.string.chucker_response)
                + ": " + transaction.responseSummaryText + "\n")
        // The SSL flag is shown as the localized yes or no string, not as true or false.
        buffer.e0(context.getString(R.string.chucker_ssl) + ": "
                + context.getString(if (transaction.isSsl) R.string.chucker_yes else R.string.chucker_no)
                + "\n")
        buffer.e0("\n")
        buffer.e0(context.getString(R.string.chucker_request_time)
                + ": " + transaction.requestDateString + "\n")
        buffer.e0(context.getString(R.string.chucker_response_time)
                + ": " + transaction.responseDateString + "\n")
        buffer.e0(context.getString(R.string.chucker_duration) + ": "
                + transaction.durationString + "\n")
        buffer.e0("\n")
        buffer.e0(context.getString(R.string.chucker_request_size)
                + ": " + transaction.requestSizeString + "\n")
        buffer.e0(context.getString(R.string.chucker_response_size)
                + ": " + transaction.responseSizeString + "\n")
        buffer.e0(context.getString(R.string.chucker_total_size)
                + ": " + transaction.totalSizeString + "\n")
        buffer.e0("\n")

        // Request
        buffer.e0("---------- " + context.getString(R.string.chucker_request) + " ----------\n\n")
        // Parsed headers that are null become an empty string, which then passes the same v0 check
        // as a formatted header block before anything is added.
        val requestHeaders = transaction.parsedRequestHeaders?.let {
            gy.l_2.p0(it, "", null, null, HeaderFormatter(false), 30)
        } ?: ""
        if (!cz.l_2.v0(requestHeaders)) {
            buffer.e0(requestHeaders)
            buffer.e0("\n")
        }
        // Three outcomes: a body that is not plain text gets the omitted label whatever its
        // content; a plain-text body that is null or passes v0 gets the empty label; any other
        // gets the formatted body.
        val body = if (transaction.isRequestBodyPlainText) {
            val requestBody = transaction.requestBody
            if (requestBody == null || cz.l_2.v0(requestBody)) {
                context.getString(R.string.chucker_body_empty)
            } else {
                transaction.formattedRequestBody
            }
        } else {
            context.getString(R.string.chucker_body_omitted)
        }
        buffer.e0(body)
        buffer.e0("\n\n")

        // Response
        buffer.e0("---------- " + context.getString(R.string.chucker_response) + " ----------\n\n")
        val responseHeaders = transaction.parsedResponseHeaders?.let {
            gy.l_2.p0(it, "", null, null, HeaderFormatter(false), 30)
        } ?: ""
        if (!cz.l_2.v0(responseHeaders)) {
            buffer.e0(responseHeaders)
            buffer.e0("\n")
        }
        // Chosen by the same rules as the request body, using the response's flags and text.
        val responseBody = if (transaction.isResponseBodyPlainText) {
            val text = transaction.responseBody
            if (text == null || cz.l_2.v0(text)) {
                context.getString(R.string.chucker_body_empty)
            } else {
                transaction.formattedResponseBody
            }
        } else {
            context.getString(R.string.chucker_body_omitted)
        }
        // Unlike the request body, no newline follows the response body, so the report ends on the
        // body text or its label.
        buffer.e0(responseBody)

        return buffer
    }
}

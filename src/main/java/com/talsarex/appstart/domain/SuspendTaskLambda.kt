/*
 * loadWebApp hands URL selection to LoadTenantUseCase and then logs the WebView's url.
 * loadTransactionPayload makes b1.c visible while a payload list is built on Dispatchers.Default.
 * It then shows b1.b with an empty-payload message or fills c1.c and shows b1.d, invalidates the
 * activity's options menu and hides b1.c again.
 */
package com.talsarex.appstart.domain

import app.flow.e0_2
import android.view.View
import android.webkit.WebView
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.talsarex.main.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.product.a_2
import app.product.p_2
import util.Logger

suspend fun WebView.loadWebApp(loadTenantUseCase: LoadTenantUseCase, force: Boolean) {
    loadTenantUseCase.loadConfiguredUrl(this, force)
    Logger.info("LoadTenantUseCase", "loading web app at $url")
}

suspend fun p_2.loadTransactionPayload(transaction: HttpTransaction, formatRequestBody: Boolean) {
    b1.c.visibility = View.VISIBLE
    val payloadType = U()
    // the payload is built off the main thread by the fragment's own processing task
    val payload = withContext(
        Dispatchers.Default,
        e0_2(payloadType, transaction, formatRequestBody, this, null) as suspend CoroutineScope.() -> List<*>
    )
    if (payload.isEmpty()) {
        // The text depends on whether U() equals a_2.RESPONSE: the response-empty string if it
        // does, the request-empty string otherwise.
        b1.a.text = if (U() == a_2.RESPONSE) getString(R.string.chucker_response_is_empty)
        else getString(R.string.chucker_request_is_empty)
        b1.b.visibility = View.VISIBLE
        b1.d.visibility = View.GONE
    } else {
        // Clearing first replaces the list instead of appending to results from an earlier load.
        c1.c.clear()
        c1.c.addAll(payload)
        c1.notifyDataSetChanged()
        b1.b.visibility = View.GONE
        b1.d.visibility = View.VISIBLE
    }
    requireActivity().invalidateOptionsMenu()
    // b1.c is hidden on both paths, once the empty message or the list is in place.
    b1.c.visibility = View.GONE
}

/*
 * Fetches looks through the NotificationPayloadParser and reduces the result to the first look.
 * Both failures and an empty look list become Failure(ColorCategory.tone), and a
 * ProductSearchSuccess maps to ComposeDefaults.defaultStyle.
 */
package app.beauty

import app.defaults.ComposeDefaults
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.defaults.ProductSearchSuccess
import pt.NotificationPayloadParser
import autofill.ComponentHolder
import app.product3.ColorCategory
import app.product3.Looks

class FetchLookProductsUseCase(
    private val remoteSource: ComponentHolder,
    private val request: NotificationPayloadParser
) {
    suspend fun fetchLookProducts(): ComposeDefaults {
        return when (val result = request.fetchLooks()) {
            is Failure -> Failure(ColorCategory.tone)
            is InboxResultSuccess -> {
                // The success data is cast to Looks, so data of any other type throws
                // ClassCastException instead of returning Failure.
                val lookResult = (result.data as Looks).looks.firstOrNull()
                if (lookResult != null)
                    InboxResultSuccess(lookResult)
                else Failure(ColorCategory.tone)
            }
            is ProductSearchSuccess -> ComposeDefaults.defaultStyle
        }
    }
}

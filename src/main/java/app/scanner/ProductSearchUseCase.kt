/*
 * Looks up a product by its EAN digits and returns the outcome as a Flow. When offline, the Flow
 * holds a single NoInternet Failure and no request is made. When online, it emits a loading item
 * and calls the gateway. It then either hands the product page URL to fetchProductPage or emits
 * one failure chosen from the response status and body.
 */
package app.scanner

import app.defaults.Failure
import app.digits.EanCode
import app.flow.emitFailure
import app.flow.emitLoading
import app.flow.fetchProductPage
import app.network.ConnectionMonitor
import app.scanner.availability.ServiceGateway
import com.talsarex.main.R
import com.talsarex.scanner.data.DetailPage
import com.talsarex.scanner.data.ProductSearchFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ProductSearchUseCase(
    private val repository: ServiceGateway,
    private val connectionMonitor: ConnectionMonitor
) {
    suspend fun searchProduct(
        ean: EanCode,
        withGuestAccountCartToken: Boolean
    ): Flow<Any> {
        // Connectivity is checked once, when searchProduct is called, not when the returned cold
        // flow is later collected.
        return if (connectionMonitor.isOnline()) {
            val digits = ean.digits
            flow {
                // A non-cancellation throw from resolve ends as GeneralError carrying that
                // cause.
                emitLoading(this)
                runCatching {
                    repository.resolve(
                        digits,
                        withGuestAccountCartToken
                    )
                }.onSuccess { response ->
                    val page = response.body()
                    val url = page?.productDisplayPageUrl
                    if (url != null) {
                        fetchProductPage(this, url)
                    } else {
                        emitFailure(this,
                            when {
                                // Within this failure branch, a 400 status is tested first, so a
                                // 400 whose body lacks a URL still becomes InvalidEAN rather than
                                // ProductNotFound.
                                response.code() == 400 -> {
                                    ProductSearchFailure.InvalidEAN(
                                        IllegalArgumentException()
                                    )
                                }
                                page == null -> {
                                    ProductSearchFailure.GeneralError(null)
                                }
                                // A parsed page with no URL is reported as ProductNotFound,
                                // carrying the not-found string resource.
                                page.productDisplayPageUrl == null -> {
                                    ProductSearchFailure.ProductNotFound(
                                        null,
                                        R.string.product_scanner_error_not_found
                                    )
                                }
                                else -> ProductSearchFailure.GeneralError(null)
                            }
                        )
                    }
                }.onFailure {
                    // Rethrowing cancellation keeps runCatching from turning a cancelled collector
                    // into a GeneralError emission.
                    if (it is CancellationException) throw it
                    emitFailure(this, ProductSearchFailure.GeneralError(it))
                }
            }
        } else {
            flowOf(
                Failure(
                    ProductSearchFailure.NoInternet
                )
            )
        }
    }
}

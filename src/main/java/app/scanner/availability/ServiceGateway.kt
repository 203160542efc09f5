/*
 * Looks up a ProductAvailabilityApi from the provider on every resolve call and returns its
 * Retrofit availability response for the barcode unchanged.
 */
package app.scanner.availability

import com.talsarex.scanner.data.DetailPage
import net.ixvito.ServiceProvider
import retrofit2.Response

class ServiceGateway(val provider: ServiceProvider) {

    suspend fun resolve(barcode: String, includeCookMode: Boolean): Response<DetailPage> {
        val pickerClient = provider.getService(ProductAvailabilityApi::class.java)
        return pickerClient.getProductAvailability(barcode, includeCookMode)
    }
}

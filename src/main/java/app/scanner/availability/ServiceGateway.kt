package app.scanner.availability

import net.ixvito.ServiceProvider

class ServiceGateway(val provider: ServiceProvider) {

    suspend fun resolve(barcode: String, includeCookMode: Boolean): ProductAvailabilityResponse {
        // A fresh ProductAvailabilityApi client is fetched from the provider on every call.
        val pickerClient = provider.getService(ProductAvailabilityApi::class.java)
        return pickerClient.getProductAvailability(barcode, includeCookMode)
    }
}

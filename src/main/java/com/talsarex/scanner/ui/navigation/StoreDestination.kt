package com.talsarex.scanner.ui.navigation

import app.scanner3.ScannerRoute
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Screens of the product-scanner flow (navigation-compose routes). Each route is its simple name, the name
 * resolveStoreDestination reads back from the back stack.
 */
@Serializable
sealed interface StoreDestination : ScannerRoute {
    @Serializable
    @SerialName("Onboarding")
    data object Onboarding : StoreDestination

    @Serializable
    @SerialName("StoreDialog")
    data object StoreDialog : StoreDestination

    @Serializable
    @SerialName("ScannerView")
    data object ScannerView : StoreDestination

    @Serializable
    @SerialName("NoCameraPermission")
    data object NoCameraPermission : StoreDestination
}

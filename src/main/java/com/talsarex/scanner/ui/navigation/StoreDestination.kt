package com.talsarex.scanner.ui.navigation

import app.scanner3.ScannerRoute
import kotlinx.serialization.Serializable

/**
 * Screens of the product-scanner flow (navigation-compose routes).
 */
@Serializable
sealed interface StoreDestination : ScannerRoute {
    @Serializable
    data object Onboarding : StoreDestination

    @Serializable
    data object StoreDialog : StoreDestination

    @Serializable
    data object ScannerView : StoreDestination

    @Serializable
    data object NoCameraPermission : StoreDestination
}

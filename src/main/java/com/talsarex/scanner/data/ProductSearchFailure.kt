/*
 * Failures of a product search, each carrying the string resource shown to the user.
 */
package com.talsarex.scanner.data

import com.talsarex.main.R

/**
 * The overriding cause property replaces Throwable's own getter.
 */
sealed class ProductSearchFailure(override val cause: Throwable?, val errorResId: Int) : Exception(cause) {
    object NoInternet : ProductSearchFailure(null, R.string.error_no_internet)

    data class GeneralError(override val cause: Throwable?) : ProductSearchFailure(cause, R.string.product_scanner_error_general)

    data class InvalidEAN(override val cause: IllegalArgumentException?) : ProductSearchFailure(cause, R.string.product_scanner_error_not_found)

    class ProductNotFound(cause: Throwable?, errorResId: Int) : ProductSearchFailure(cause, errorResId) {
        // Always reports no cause, whatever was handed to the constructor.
        override val cause: Throwable?
            get() = null

        /**
         * Any two ProductNotFound instances are equal, even with different errorResId, so all of
         * them share one hash code.
         */
        override fun equals(other: Any?): Boolean = this === other || other is ProductNotFound

        override fun hashCode(): Int = 0

        override fun toString(): String = "ProductNotFound(cause=null)"
    }
}

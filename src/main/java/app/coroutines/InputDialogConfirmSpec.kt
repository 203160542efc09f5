/*
 * Holds the two functions that make up the confirm action of the input dialog, with value-based
 * equality so that specs built from equal functions compare and hash alike. The text resource is
 * one shared constant, so it appears in hashCode and toString but is never compared in equals.
 */
package app.coroutines

import com.talsarex.main.R

class InputDialogConfirmSpec(
    // Constructor parameter 1
    val mapper: Function1<Any?, Any?>,
    // Constructor parameter 2
    val onClick: Function1<Any?, Any?>
) {
    /**
     * Compares mapper first and then onClick, returning false at the first mismatch. Each
     * comparison uses the function objects' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val hasClassMatched = other is InputDialogConfirmSpec
        if (!hasClassMatched) {
            return false
        }
        val otherSpec = other

        val isMapperEqual = mapper == otherSpec.mapper
        if (!isMapperEqual) {
            return false
        }

        val isOnClickEqual = onClick == otherSpec.onClick
        if (!isOnClickEqual) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Start with the hash code of the text resource ID
        var result = R.string.product_scanner_action_send // = 2131952342
        // Each step multiplies by 31 and adds one field hash, and Int overflow wraps. The result
        // is resource id × 961 + mapper hash × 31 + onClick hash, so equal fields always give
        // equal hashes.
        result = result * 31 + mapper.hashCode()
        result = result * 31 + onClick.hashCode()
        return result
    }

    override fun toString(): String {
        // The text resource shows here as its integer id, not as the resolved text.
        return "InputDialogConfirmSpec(textRes=${R.string.product_scanner_action_send}, mapper=$mapper, onClick=$onClick)"
    }
}

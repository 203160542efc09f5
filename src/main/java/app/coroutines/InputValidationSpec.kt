package app.coroutines

import com.talsarex.main.R

/**
 * The minimum length of 8 and the error description are the same for every instance; the error
 * description appears only in hashCode and toString, not as a property.
 */
class InputValidationSpec(
    // Constructor parameter 1
    val allowInput: Function1<Any?, Any?>,
    // Constructor parameter 2
    val validate: Function1<Any?, Any?>,
    // Constructor parameter 3
    val transform: Function1<Any?, Any?>
) {
    val minInputLength: Int get() = 8

    /**
     * Function fields compare by their own equals, so specs made from separate lambda instances
     * are unequal even when the code matches.
     */
    override fun equals(other: Any?): Boolean {
        // If the references are exactly the same, they are equal
        if (this === other) {
            return true
        }

        // If the 'other' object is not the same class, they are not equal
        val hasClassMatched = other is InputValidationSpec
        if (!hasClassMatched) {
            return false
        }

        // Cast 'other' to the correct type to access its properties
        val otherSpec = other

        // Check if allowInput properties are equal
        val isAllowInputEqual = allowInput == otherSpec.allowInput
        if (!isAllowInputEqual) {
            return false
        }

        // Check if validate properties are equal
        val isValidateEqual = validate == otherSpec.validate
        if (!isValidateEqual) {
            return false
        }

        // Check if transform properties are equal
        val isTransformEqual = transform == otherSpec.transform
        if (!isTransformEqual) {
            return false
        }

        // The error description is the same constant for every spec
        val isEqual = R.string.product_scanner_unknown_art_num == R.string.product_scanner_unknown_art_num
        if(isEqual){
            return true
        }
        return false
    }

    /**
     * The last two terms are constants, so specs with equal function fields always hash equally,
     * which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        // Start with the hash code of the parameters
        var result = allowInput.hashCode()
        result = 31 * result + validate.hashCode()
        result = 31 * result + transform.hashCode()
        // This 8 is the same minimum length that toString reports as minInputLength.
        result = 31 * result + 8
        result = 31 * result + R.string.product_scanner_unknown_art_num
        return result
    }

    override fun toString(): String {
        // Provides a string representation of the object
        return "InputValidationSpec(" +
                "allowInput=$allowInput, " +
                "validate=$validate, " +
                "transform=$transform, " +
                "minInputLength=8, " +
                "errorDescription=${R.string.product_scanner_unknown_art_num}" +
                ")"
    }
}

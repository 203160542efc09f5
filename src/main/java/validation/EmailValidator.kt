package validation

import android.util.Patterns

/**
 * Checks an e-mail address of the feedback form.
 */
object EmailValidator {
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

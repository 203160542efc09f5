/*
 * Holds an EmailValidator, exposed to callers as validateEmailUseCase.
 */
package feedbackform

import validation.EmailValidator

class EmailValidationHolder(
    val validateEmailUseCase: EmailValidator
)

package app.feedback2

/**
 * Validation state of one feedback form field; DEFAULT until the field has been judged.
 */
enum class FeedbackValidationState {
    DEFAULT,
    VALID,
    INVALID
}

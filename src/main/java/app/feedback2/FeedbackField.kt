package app.feedback2

/**
 * The fields of the feedback form, as FeedbackViewModel.updateField takes them.
 */
enum class FeedbackField {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    ID,
    PHONE,
    MESSAGE
}

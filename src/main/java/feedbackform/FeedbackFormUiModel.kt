/*
 * Form state for six feedback fields, each holding input and validation.
 */
package feedbackform

data class FeedbackFormUiModel(
    val firstName: FieldState,
    val lastName: FieldState,
    val email: FieldState,
    val id: FieldState,
    val phone: FieldState,
    val feedback: FieldState
)

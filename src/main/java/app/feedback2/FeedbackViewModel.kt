/*
 * Holds a feedback form's state as Compose MutableState and sends it to the backend. updateField
 * is the single write path, used by the init prefill, the text callbacks and submit. Each call
 * stores the text, recomputes that field's validation state and publishes overall validity to
 * loadingButtonState.isExpandedState. Two send paths share the form state: send drives
 * sendingFlag, submittedFlag and callbacks, while submit drives loadingButtonState.isVisible,
 * submittedFlag and submitError. Both run on viewModelScope and use runCatching to turn any thrown
 * failure into a result.
 */
package app.feedback2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.FeedbackRequestFactory
import app.locale.context.LocalizedContextProvider
import app.network.ConnectionMonitor
import app.selection.SelectionState
import app.viewmodel.ScreenViewModel
import feedbackform.EmailValidationHolder
import feedbackform.FeedbackFormUiModel
import feedbackform.FeedbackRepositoryHolder
import feedbackform.FieldState
import kotlinx.coroutines.launch
import validation.EmailValidator

/**
 * userProfileStorage is read only in init and is not kept as a property.
 */
class FeedbackViewModel(
    val validator: EmailValidationHolder,
    val loadingButtonState: SelectionState,
    val sendUserFeedbackFormUseCase: FeedbackRepositoryHolder,
    val feedbackMapper: FeedbackRequestFactory,
    val connectionMonitor: ConnectionMonitor,
    val resourcesDelegate: LocalizedContextProvider,
    userProfileStorage: ScreenViewModel,
) : ViewModel() {

    /**
     * All six fields start as FieldState(). updateField replaces whole FieldState values through
     * copy rather than mutating them.
     */
    val formStateHolder: MutableState<FeedbackFormUiModel> =
        mutableStateOf(
            value =
                FeedbackFormUiModel(
                    firstName = FieldState(),
                    lastName = FieldState(),
                    email = FieldState(),
                    id = FieldState(),
                    phone = FieldState(),
                    feedback = FieldState(),
                ),
        )

    /**
     * Delegating to a property reference makes formState, sendingFlagAlias, connectionStatus,
     * submittedFlagAlias and submitSuccess read their target on each access, so each alias and its
     * target are the same MutableState object.
     */
    val formState: MutableState<FeedbackFormUiModel> by ::formStateHolder
    val sendingFlagAlias: MutableState<Boolean> by ::sendingFlag
    @JvmField
    val sendingFlag: MutableState<Boolean> = mutableStateOf(value = false)

    /**
     * Latches set true the first time email or message validates; nothing in this class sets them
     * back to false, not even onBackPressed.
     */
    val emailTouched: MutableState<Boolean> = mutableStateOf(value = false)
    val messageTouched: MutableState<Boolean> = mutableStateOf(value = false)
    /**
     * Starts null, and FeedbackFieldUpdater matches only NO_CONNECTION, so null reads as
     * connected.
     */
    val connectionStatusHolder: MutableState<ConnectionStatus?> = mutableStateOf(value = null)
    val connectionStatus: MutableState<ConnectionStatus?> by ::connectionStatusHolder

    val submittedFlagAlias: MutableState<Boolean> by ::submittedFlag
    @JvmField
    val submittedFlag: MutableState<Boolean> = mutableStateOf(value = false)

    /**
     * With a null profile nothing is prefilled, and empty profile values are skipped, so those
     * fields keep their initial FieldState. A prefilled valid email goes through the EMAIL branch
     * and sets emailTouched.
     */
    init {
        userProfileStorage.userProfile?.let { userProfile ->

            val phone = userProfile.phoneNumber
            val id = userProfile.customerNumber

            val mail = userProfile.email
            val lastName = userProfile.lastName
            val firstName = userProfile.firstName

            if (firstName.isNotEmpty()) this.updateField(FeedbackField.FIRST_NAME, firstName)
            if (lastName.isNotEmpty()) this.updateField(FeedbackField.LAST_NAME, lastName)
            if (mail.isNotEmpty()) this.updateField(FeedbackField.EMAIL, mail)
            if (id.isNotEmpty()) this.updateField(FeedbackField.ID, id)
            if (phone.isNotEmpty()) this.updateField(FeedbackField.PHONE, phone)
        }
    }

    /**
     * Works in two passes: the first stores value as the field's input, and the second reads that
     * input back and sets its validation state. The order matters because the second pass copies
     * from the state the first one wrote.
     */
    fun updateField(field: FeedbackField, value: String) {
        formStateHolder.value =
            when (field) {

                FeedbackField.FIRST_NAME -> formStateHolder.value.copy(firstName = FieldState(value))

                FeedbackField.LAST_NAME -> formStateHolder.value.copy(lastName = FieldState(value))

                FeedbackField.EMAIL -> formStateHolder.value.copy(email = FieldState(value))

                FeedbackField.MESSAGE -> formStateHolder.value.copy(feedback = FieldState(value))

                FeedbackField.ID -> formStateHolder.value.copy(id = FieldState(value))

                FeedbackField.PHONE -> formStateHolder.value.copy(phone = FieldState(value))
            }

        // Email and message stay neutral until they have been valid once.
        formStateHolder.value =
            when (field) {

                // Any non-empty name counts as VALID, even a single space; an empty one is INVALID
                // at once, with no touched latch.
                FeedbackField.FIRST_NAME -> {
                    val currentState = formStateHolder.value.firstName.inputValue
                    formStateHolder.value.copy(
                        firstName =
                            FieldState(
                                inputValue = currentState,
                                feedbackValidationState =
                                    if (value.isEmpty()) {
                                        FeedbackValidationState.INVALID
                                    } else {
                                        FeedbackValidationState.VALID
                                    },
                            ),
                    )
                }

                FeedbackField.LAST_NAME -> {
                    val currentState = formStateHolder.value.lastName.inputValue
                    formStateHolder.value.copy(
                        lastName =
                            FieldState(
                                inputValue = currentState,
                                feedbackValidationState =
                                    if (value.isEmpty()) {
                                        FeedbackValidationState.INVALID
                                    } else {
                                        FeedbackValidationState.VALID
                                    },
                            ),
                    )
                }

                FeedbackField.EMAIL -> {
                    val currentState = formStateHolder.value.email.inputValue
                    val isEmailValid =
                        if (EmailValidator.isValidEmail(value)) {
                            FeedbackValidationState.VALID
                        } else {
                            FeedbackValidationState.INVALID
                        }
                    // Example: typing a failing address before any valid one leaves DEFAULT. After
                    // one valid address, deleting a character shows INVALID.
                    if (isEmailValid == FeedbackValidationState.VALID) emailTouched.value = true
                    formStateHolder.value.copy(
                        email =
                            FieldState(
                                inputValue = currentState,
                                feedbackValidationState =
                                    when (emailTouched.value) {
                                        false -> FeedbackValidationState.DEFAULT
                                        else -> isEmailValid
                                    },
                            ),
                    )
                }

                // Messages of 0 to 19 characters are INVALID and 20 or more are VALID, shown only
                // once messageTouched is set.
                FeedbackField.MESSAGE -> {
                    val currentState = formStateHolder.value.feedback.inputValue
                    val isFieldValid =
                        if (value.isEmpty() || value.length < 20) {
                            FeedbackValidationState.INVALID
                        } else {
                            FeedbackValidationState.VALID
                        }
                    if (isFieldValid == FeedbackValidationState.VALID) messageTouched.value = true
                    formStateHolder.value.copy(
                        feedback =
                            FieldState(
                                inputValue = currentState,
                                feedbackValidationState =
                                    when (messageTouched.value) {
                                        false -> FeedbackValidationState.DEFAULT
                                        else -> isFieldValid
                                    },
                            ),
                    )
                }

                // ID and PHONE carry no validation, so their FieldState stays as the first pass
                // wrote it.
                FeedbackField.ID, FeedbackField.PHONE -> formStateHolder.value
            }

        // Recomputed after every field update, including ID and PHONE, which cannot change the
        // result.
        loadingButtonState.isExpandedState.value = isFormValid(formStateHolder.value)
    }

    /** FeedbackFormActivity's send: true while sending (the send button's loading state). */
    val isSubmitting: MutableState<Boolean> by loadingButtonState::isVisible
    val submitSuccess: MutableState<Boolean> by ::submittedFlag
    /** The last send's failure, null after a success or while sending. */
    val submitError: MutableState<String?> = mutableStateOf(value = null)

    /**
     * Sends FeedbackFormActivity's form: its fields go into the form state, the name comes from the
     * profile prefill, and the mail is built and posted as for the sheet's form, under the given subject.
     */
    fun submit(clientNumber: String, phone: String, email: String, subject: String, message: String) {
        // These four updates run synchronously before the launch, so the request built below
        // includes them. The request is built from whatever state they leave, whatever the fields'
        // validation states.
        updateField(FeedbackField.ID, clientNumber)
        updateField(FeedbackField.PHONE, phone)
        updateField(FeedbackField.EMAIL, email)
        updateField(FeedbackField.MESSAGE, message)
        // isSubmitting delegates to loadingButtonState.isVisible, so this also drives the loading
        // button; a previous error is cleared before the new send starts.
        isSubmitting.value = true
        submitError.value = null
        viewModelScope.launch {
            runCatching {
                // The mapped request's subject is replaced with the given one via copy.
                val feedback = feedbackMapper.createFeedback(formStateHolder.value).copy(subject = subject)
                sendUserFeedbackFormUseCase.feedbackRepository.send(feedback)
            }.onSuccess { submitSuccess.value = true }
                .onFailure { submitError.value = it.message ?: it.javaClass.name }
            // Runs after either outcome, once the send has finished inside the coroutine.
            isSubmitting.value = false
        }
    }

    /** Back in the feedback sheet closes it: the send flags are cleared, the sheet hidden and [onDismiss] told. */
    fun onBackPressed(sheetState: MutableState<Any?>, onDismiss: () -> Unit) {
        // Only the two send flags and the sheet are reset here; the form contents and the touched
        // flags are not cleared.
        sendingFlag.value = false
        submittedFlag.value = false
        sheetState.value = false
        onDismiss()
    }

    /**
     * Sends the feedback sheet's form as it stands (sendingFlag while it goes): after the backend took it, submittedFlag
     * is set and [onSent] runs; a failed send runs [onError].
     */
    fun send(onSent: () -> Unit, onError: () -> Unit) {
        // Unlike submit, no fields are updated first, and the form is sent as it stands; onError
        // runs with no argument, so the throwable is not passed on.
        sendingFlag.value = true
        viewModelScope.launch {
            runCatching { sendUserFeedbackFormUseCase.feedbackRepository.send(feedbackMapper.createFeedback(formStateHolder.value)) }
                .onSuccess {
                    // submittedFlag is set before onSent runs, so the callback already sees it
                    // true.
                    submittedFlag.value = true
                    onSent()
                }
                .onFailure { onError() }
            // Cleared only after onSent or onError has returned.
            sendingFlag.value = false
        }
    }

    companion object {
        /**
         * Only the four validated fields count, and DEFAULT is not VALID, so a form whose email
         * was never valid returns false. Id and phone are ignored.
         */
        fun isFormValid(formState: FeedbackFormUiModel): Boolean =
            formState.firstName.feedbackValidationState == FeedbackValidationState.VALID &&
                formState.lastName.feedbackValidationState == FeedbackValidationState.VALID &&
                formState.email.feedbackValidationState == FeedbackValidationState.VALID &&
                formState.feedback.feedbackValidationState == FeedbackValidationState.VALID
    }
}

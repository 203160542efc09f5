// Missing project name, written from its callers (app.camera.ScreenContent mode 3, the feedback graph): the feedback form's
// state holder, the feedback view model, which the form (a_2.e) reads and edits.
package app.feedbackform

typealias FeedbackFormState = app.feedback2.FeedbackViewModel

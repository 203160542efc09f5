// Missing project class, written from its one caller (app.camera.ScreenContent mode 3, which nothing creates): no member of it is called.
package app.feedbackform

class FeedbackFormState

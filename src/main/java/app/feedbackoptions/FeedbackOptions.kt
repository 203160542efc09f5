// Missing project class, written from its one caller (app.camera.ScreenContent mode 2, which nothing creates): no member of it is called.
package app.feedbackoptions

class FeedbackOptions

// Missing project name, written from its caller (ScreenContent, the feedback sheet's form and result screens): the sheet's close
// actions, FeedbackOnboardingAction, whose constructors ScreenContent calls under this name (kinds 0 and 1: close after a
// success or an error; the four-argument one, kind 2: close from the form).
package app.compose.screens

typealias FeedbackAction = FeedbackOnboardingAction

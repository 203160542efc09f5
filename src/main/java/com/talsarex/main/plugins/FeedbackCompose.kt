// Missing project composable, written from its caller (FeedbackPlugin.tryLaunchFeedback sets it as the content of MainActivity's
// dialog ComposeView): the first commit's feedback sheet (FeedbackHostContent: onboarding, form, success or error), with the
// app's store page for "rate the app"; closing the sheet hides the dialog view again.
package com.talsarex.main.plugins

import android.os.SystemClock
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.callbacks.BeautyButtons
import app.feedback.StartFeedbackUseCase
import databinding.ActivityMainBinding

// Runs again each time startFeedbackFlow sets the content: the new key opens the sheet again.
@Composable
@NonSkippableComposable
fun FeedbackCompose(startFeedbackUseCase: StartFeedbackUseCase, binding: ActivityMainBinding) {
    val key = SystemClock.elapsedRealtime()
    val close: () -> Unit = remember(binding) { { binding.composeDialogRoot.visibility = View.GONE } }
    BeautyButtons.feedbackHost(key, close, startFeedbackUseCase.appStoreLinks, currentComposer, 0)
}

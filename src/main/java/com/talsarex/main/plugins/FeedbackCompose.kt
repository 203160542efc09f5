// Missing project composable, written from its caller (FeedbackPlugin.tryLaunchFeedback sets it as the content of MainActivity's
// dialog ComposeView): the feedback overlay. It shows the feedback onboarding; "give feedback" opens the form, "rate the app"
// the store page, and close (or either choice) hides the overlay again.
package com.talsarex.main.plugins

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.FeedbackOnboarding
import app.feedback.StartFeedbackUseCase
import databinding.ActivityMainBinding

@Composable
fun FeedbackCompose(startFeedbackUseCase: StartFeedbackUseCase, binding: ActivityMainBinding) {
    val close = { binding.composeDialogRoot.visibility = View.GONE }
    FeedbackOnboarding(
        modifier = Modifier,
        onRateApp = {
            close()
            startFeedbackUseCase.rateApp()
        },
        onGiveFeedback = {
            close()
            startFeedbackUseCase()
        },
        onCloseFeature = close,
    )
}

// Written from its one caller, app.scanner3.introNavRouteContent: the product scanner's intro, with its do-not-show-again checkbox and start button (app.camera.ScreenContent mode 5) pinned below.
package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.camera.ScreenContent
import lorvevio.introLambda

/**
 * The start controls go in the Scaffold's bottom bar, so they stay put while the title,
 * description and steps scroll above them; the screen gets its values only from data and hands the
 * user's choices out only through the two callbacks.
 */
@Composable
fun IntroScreen(data: OnboardingData, onStart: () -> Unit, onDoNotShowAgainChanged: (Boolean) -> Unit) {
    // Starts unchecked on each new composition; ScreenContent reads and sets this state, and the
    // choice reaches the caller only through onDoNotShowAgainChanged.
    val doNotShowAgain = remember { mutableStateOf(false) }
    val isCompact = remember { mutableStateOf(false) }
    // Remembered so ScreenContent gets the same requester on every recomposition.
    val buttonFocusRequester = remember { FocusRequester() }
    // The content padding from the Scaffold is applied first in the Column, so the scrolling
    // content is not drawn under the bottom bar.
    Scaffold(
        bottomBar = {
            ScreenContent(data, { checked: Any? -> onDoNotShowAgainChanged(checked as Boolean) }, buttonFocusRequester, onStart, doNotShowAgain, isCompact, 5)
                .invoke(currentComposer, 0)
        },
        containerColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            OnboardingHeaderImage(modifier = Modifier.fillMaxWidth())
            // This requester is created here and kept nowhere else, so nothing in this screen
            // moves focus to the title.
            ScreenTitle(text = data.title, focusRequester = remember { FocusRequester() })
            // The content shown under the description is introLambda.
            OnboardingDescription(description = data.description, content = introLambda)
            OnboardingStepsSection(steps = data.onboardingSteps)
        }
    }
}

/*
 * Acts as a two-argument function whose mode selects one of eight bodies. The six untyped fields
 * are cast to different types in each mode, so the fields a caller passes must match that mode's
 * order or invoke throws a ClassCastException. Mode 0 takes a frame as a byte array and an Int and
 * launches background processing once both size refs are nonzero. Every other mode treats p1 as a
 * Composer and renders one screen section. Only modes 0 and 5 read p2, and every branch returns
 * Unit.
 */
package app.camera

import app.ui.compose.compose
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.feedback2.FeedbackViewModel
import app.feedbackform.FeedbackFormState
import app.feedbackinput.FeedbackInput
import app.feedbackoptions.FeedbackOptions
import app.feedbackscreen.FeedbackScreenKt
import app.flow.SuspendBlock
import app.header.HeaderBarKt
import app.imagery.IconImage
import app.inbox.ui3.InboxOverviewContent
import app.inbox4.InboxOverviewMessageState
import onboarding.DoNotShowAgainCheckbox
import onboarding.OnboardingData
import onboarding.StartFeatureButton
import app.prompt.PromptKt
import app.scanner2.ProductScannerViewModel
import app.scanner2.ScannerComponents
import app.scanner4.ScannerController
import app.scanner4.ScannerScreens
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import app.tordelio.SylaRexViewModel
import app.topbar.ColorSpec
import com.talsarex.main.ui.settings.SettingsEventHandler
import kotlin.jvm.internal.Ref

/**
 * Two-argument function shared by several call sites; [mode] selects which body runs.
 */
class ScreenContent(
    val field1: Any?,
    val field2: Any?,
    val field3: Any?,
    val field4: Any?,
    val field5: Any?,
    val field6: Any?,
    val mode: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The extra Int is discarded and the last argument alone chooses the mode, so passing 9 then 2
     * builds a mode 2 instance.
     */
    constructor(
        field1: Any?,
        field2: Any?,
        field3: Any?,
        field4: Any?,
        field5: Any?,
        field6: Any?,
        ignored: Int,
        mode: Int,
    ) : this(field1, field2, field3, field4, field5, field6, mode)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Modes 0 to 6 are matched explicitly; 7 and any other value fall to the inbox branch at
        // the end.
        when (mode) {
            0 -> {
                val widthRef = field1 as Ref.IntRef
                val heightRef = field2 as Ref.IntRef
                val taskScope = field3 as CoroutineScope
                val viewModel = field4 as SylaRexViewModel
                val firstState = field5 as MutableState<Boolean>
                val secondState = field6 as MutableState<Boolean>
                val bytes = p1 as ByteArray
                val intValue = p2 as Int
                // Frames are dropped until both refs hold nonzero values: with widthRef 1280 and
                // heightRef 0 nothing is launched and Unit is still returned.
                if (widthRef.element != 0 && heightRef.element != 0) {
                    val defaultScheduler = Dispatchers.Default
                    // Work runs on Dispatchers.IO, off the calling thread. SuspendBlock takes
                    // heightRef before widthRef, the reverse of the field order, and it receives
                    // the byte array itself, with no copy made here.
                    taskScope.launch(
                        Dispatchers.IO,
                        block = SuspendBlock(viewModel, bytes, heightRef, widthRef, firstState, intValue, secondState, null),
                    )
                }
                return Unit
            }
            1 -> {
                val firstText = field1 as String
                val secondText = field2 as String
                val thirdText = field3 as String
                val firstAction = field4 as () -> Unit
                val secondAction = field5 as () -> Unit
                val thirdAction = field6 as () -> Unit
                val composer = p1 as Composer
                // Modes 1 to 4 pass their six fields in field order to a single composable call
                // and never check for skipping, unlike mode 5.
                PromptKt.Prompt(
                    firstText, secondText, thirdText, firstAction, secondAction, thirdAction,
                    composer, b_2.C(1),
                )
                return Unit
            }
            2 -> {
                val modifier = field1 as Modifier
                val viewModel = field2 as FeedbackViewModel
                val input = field3 as FeedbackInput
                val options = field4 as FeedbackOptions
                val onEvent = field5 as (Any?, Any?) -> Unit
                val onAction = field6 as () -> Unit
                val composer = p1 as Composer
                FeedbackScreenKt.FeedbackScreen(
                    modifier, viewModel, input, options, onEvent, onAction,
                    composer, b_2.C(7),
                )
                return Unit
            }
            3 -> {
                val modifier = field1 as Modifier
                val formState = field2 as FeedbackFormState
                val firstAction = field3 as () -> Unit
                val secondAction = field4 as () -> Unit
                val thirdAction = field5 as () -> Unit
                val fourthAction = field6 as () -> Unit
                val composer = p1 as Composer
                // Mode 3 forwards the modifier, the form state and the four actions in the order
                // field1 through field6.
                com.google.common.util.concurrent.a_2.e(
                    modifier, formState, firstAction, secondAction, thirdAction, fourthAction,
                    composer, b_2.C(1),
                )
                return Unit
            }
            4 -> {
                val title = field1 as String
                val icon = field2 as IconImage
                val subtitle = field3 as String
                val firstAction = field4 as () -> Unit
                val secondAction = field5 as () -> Unit
                val colors = field6 as ColorSpec
                val composer = p1 as Composer
                // Mode 4 reads field3 as the subtitle and field6 as the ColorSpec for HeaderBar.
                HeaderBarKt.HeaderBar(title, icon, subtitle, firstAction, secondAction, colors, composer, b_2.C(1))
                return Unit
            }
            5 -> {
                val data = field1 as OnboardingData
                val onToggle = field2 as (Any?) -> Unit
                val theme = field3 as FocusRequester
                val onAction = field4 as () -> Unit
                val toggleState = field5 as MutableState<Boolean>
                val compactState = field6 as MutableState<Boolean>
                val composer = p1 as Composer
                val flags = p2 as Int
                // Kotlin's infix and binds tighter than !=, so this is (flags and 3) != 2. flags 3
                // gives 3, so content renders; flags 2 or 6 gives 2, so it renders only when the
                // composer is not skipping.
                val shouldRender = (flags and 3 != 2 || !composer.skipping)
                if (shouldRender) {
                    composer.compose {
                        Column {
                            HorizontalDivider()
                            // A new SettingsEventHandler is built only when onToggle changes.
                            // Otherwise the stored handler is reused.
                            val callback = remember(onToggle) { SettingsEventHandler(onToggle, toggleState as MutableState<Any?>, 3) }
                            // The checkbox shows toggleState.value and gets the remembered handler
                            // as its callback; the button receives the FocusRequester from field3
                            // and compactState.value.
                            DoNotShowAgainCheckbox(data.doNotShowAgainText, toggleState.value, callback)
                            StartFeatureButton(Modifier.focusRequester(theme), data.primaryButtonText, onAction, compactState.value)
                        }
                    }
                } else {
                    // Skipping keeps the content from the previous composition of this group
                    // instead of calling Column again.
                    composer.skipToGroupEnd()
                    return Unit
                }
                return Unit
            }
            6 -> {
                // The local named components holds the ProductScannerViewModel from field1, and
                // options holds the ScannerComponents from field2; ScannerRoute receives all six
                // in field order.
                val components = field1 as ProductScannerViewModel
                val options = field2 as ScannerComponents
                val state = field3 as ScannerState
                val controller = field4 as ScannerController
                val modifier = field5 as Modifier
                val setup = field6 as ScannerSetup
                val composer = p1 as Composer
                composer.compose { ScannerScreens.ScannerRoute(components, options, state, controller, modifier, setup) }
                return Unit
            }
            else -> {
                // Reached for mode 7 or any unmatched mode; field3, field4 and field6 must be
                // one-argument callbacks and field5 a no-argument action.
                val messageState = field1 as InboxOverviewMessageState
                val padding = field2 as PaddingValues
                val firstCallback = field3 as (Any?) -> Unit
                val secondCallback = field4 as (Any?) -> Unit
                val action = field5 as () -> Unit
                val thirdCallback = field6 as (Any?) -> Unit
                val composer = p1 as Composer
                composer.compose {
                    InboxOverviewContent(messageState, padding, firstCallback, secondCallback, action, thirdCallback)
                }
                return Unit
            }
        }
    }
}

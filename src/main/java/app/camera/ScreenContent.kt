package app.camera

import androidx.compose.foundation.layout.k1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.b_2
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import app.topbar.ButtonComponent
import app.coroutine.BuildersKt
import app.coroutine.DispatcherRegistry
import app.coroutine.TaskScope
import app.feedback2.FeedbackViewModel
import app.feedbackform.FeedbackFormState
import app.feedbackinput.FeedbackInput
import app.feedbackoptions.FeedbackOptions
import app.feedbackscreen.FeedbackScreenKt
import app.flow.SuspendBlock
import app.header.HeaderBarKt
import app.imagery.IconImage
import app.inbox.ui3.InboxScreenKt
import app.inbox4.InboxOverviewMessageState
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierSupport
import app.modifier.UiModifier
import onboarding.OnboardingData
import onboarding.OnboardingScreenKt
import app.prompt.PromptKt
import app.scanner2.ScannerComponents
import app.scanner2.ScannerOptions
import app.scanner4.ScannerController
import app.scanner4.ScannerRoute
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import app.scheduler.IoScheduler
import app.tordelio.SylaRexViewModel
import app.support.InlineSupport
import app.theme.ColorTheme
import app.topbar.ColorSpec
import app.uinode.NodeSetters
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

    /**
     * Each mode casts field1 to field6 to its own types, so call sites must pass values in the
     * order that mode reads them. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val widthRef = field1 as Ref.IntRef
                val heightRef = field2 as Ref.IntRef
                val taskScope = field3 as TaskScope
                val viewModel = field4 as SylaRexViewModel
                val firstState = field5 as MutableState<Boolean>
                val secondState = field6 as MutableState<Boolean>
                val bytes = p1 as ByteArray
                val intValue = p2 as Int
                // Frames are dropped while either dimension is still 0, that is, before camera
                // setup has reported a size.
                if (widthRef.element != 0 && heightRef.element != 0) {
                    val defaultScheduler = DispatcherRegistry.defaultScheduler
                    // The view model, frame bytes, both size refs, both states and p2 are handed
                    // to the block, which runs on the IO scheduler instead of the caller's thread.
                    BuildersKt.launch(
                        taskScope, IoScheduler.instance,
                        SuspendBlock(viewModel, bytes, heightRef, widthRef, firstState, intValue, secondState, null),
                        2,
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
                // p2 is not read in this mode.
                val composer = p1 as Composer
                PromptKt.Prompt(
                    firstText, secondText, thirdText, firstAction, secondAction, thirdAction,
                    composer, b_2.C(1),
                )
                return Unit
            }
            2 -> {
                val modifier = field1 as UiModifier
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
                val modifier = field1 as UiModifier
                val formState = field2 as FeedbackFormState
                val firstAction = field3 as () -> Unit
                val secondAction = field4 as () -> Unit
                val thirdAction = field5 as () -> Unit
                val fourthAction = field6 as () -> Unit
                val composer = p1 as Composer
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
                HeaderBarKt.HeaderBar(title, icon, subtitle, firstAction, secondAction, colors, composer, b_2.C(1))
                return Unit
            }
            5 -> {
                val data = field1 as OnboardingData
                val onToggle = field2 as (Any?) -> Unit
                val theme = field3 as ColorTheme
                val onAction = field4 as () -> Unit
                val toggleState = field5 as MutableState<Boolean>
                val enabledState = field6 as MutableState<Boolean>
                val composer = p1 as Composer
                val flags = p2 as Int
                // The second argument is false only when the low two bits of flags equal 2. For
                // example, flags 2 gives false and flags 0 or 3 give true.
                val shouldRender = (flags and 3 != 2 || !composer.skipping)
                if (shouldRender) {
                    ButtonComponent.Render(null, 0.0f, 0L, composer, 0, 7)
                    val columnPolicy = androidx.compose.foundation.layout.y_2.a(
                        androidx.compose.foundation.layout.i_2.c, Alignments.start, composer, 0,
                    )
                    val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentCompositionLocalMap
                    val baseModifier = EmptyModifier.instance
                    val materialized = ModifierSupport.materialize(composer, baseModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, NodeSetters.setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, NodeSetters.setLocals)
                    val keyHashSetter = NodeSetters.setKeyHash
                    // The key hash is written only when S is set or the stored value differs from
                    // hashCode, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        InlineSupport.applyKeyHash(hashCode, composer, hashCode, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, NodeSetters.setModifier)
                    val label = data.label
                    val booleanValue = toggleState.value
                    // A new SettingsEventHandler is built only when f reports onToggle changed or
                    // L() returns Composer.Empty. Otherwise the stored handler is reused.
                    val changed = composer.changed(onToggle)
                    var callback = composer.rememberedValue()
                    if (changed || callback == Composer.Empty) {
                        val handler = SettingsEventHandler(onToggle, toggleState, 3)
                        callback = handler
                        composer.updateRememberedValue(callback)
                    }
                    // The cast is valid because the slot holds either the new handler or one
                    // stored earlier by this same branch.
                    OnboardingScreenKt.ToggleRow(label, booleanValue, callback as (Any?) -> Unit, composer, 0)
                    val actionText = data.actionText
                    val enabled = enabledState.value
                    val focusedModifier = androidx.compose.ui.focus.a_2.b(baseModifier, theme)
                    OnboardingScreenKt.ActionButton(
                        focusedModifier, actionText, onAction, enabled, false, null,
                        composer, 0, 48,
                    )
                    // Reached only on the rendering path, after ToggleRow and ActionButton have
                    // been emitted.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                    return Unit
                }
                return Unit
            }
            6 -> {
                val components = field1 as ScannerComponents
                val options = field2 as ScannerOptions
                val state = field3 as ScannerState
                val controller = field4 as ScannerController
                val modifier = field5 as UiModifier
                val setup = field6 as ScannerSetup
                val composer = p1 as Composer
                ScannerRoute.Content(
                    components, options, state, controller, modifier, setup,
                    composer, b_2.C(1),
                )
                return Unit
            }
            else -> {
                // Covers every mode outside 0 to 6, negative values included.
                val messageState = field1 as InboxOverviewMessageState
                val padding = field2 as k1_2
                val firstCallback = field3 as (Any?) -> Unit
                val secondCallback = field4 as (Any?) -> Unit
                val action = field5 as () -> Unit
                val thirdCallback = field6 as (Any?) -> Unit
                val composer = p1 as Composer
                InboxScreenKt.InboxOverview(
                    messageState, padding, firstCallback, secondCallback, action, thirdCallback,
                    composer, b_2.C(1),
                )
                return Unit
            }
        }
    }
}

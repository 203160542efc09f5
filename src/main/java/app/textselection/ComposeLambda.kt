package app.textselection

import android.app.RemoteAction
import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.connection.ConnectionStatusLabel
import app.inbox.ui2.ConnectionStatusViewModel
import app.errors.FutureErrorConsumer
import app.splash.MainScreenBinding
import app.mapping.ScreenLambdas
import app.sheets.BottomSheets
import app.install.AppStoreLinks
import app.store.ScaffoldBlock
import app.theme.TextStyles
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Modifier

/**
 * One two-argument lambda class shared by several call sites: tag picks the branch, and first and
 * second are its captured values, cast differently in each branch.
 */
internal class ComposeLambda(
    private val first: Any?,
    private val tag: Int,
    private val second: Any?
) : (Any?, Any?) -> Any {
    /**
     * Argument order differs from the primary constructor, and tagMarker is ignored.
     */
    constructor(first: Any?, second: Any?, tagMarker: Int, tag: Int) : this(first, tag, second)

    override fun invoke(arg1: Any?, arg2: Any?): Any {
        // Only branch 5 uses index, to walk the classification actions.
        var index = 0
        when (tag) {
            0 -> {
                val callback = second as ScreenLambdas
                val composer = arg1 as Composer
                arg2 as Int
                ActionButtonList(first, callback, composer, androidx.compose.runtime.b_2.C(49))
            }
            1 -> {
                val onClick = first as () -> Unit
                val onClick2 = second as () -> Unit
                val composer = arg1 as Composer
                arg2 as Int
                BottomSheets.ConfirmButtons(onClick, onClick2, composer, androidx.compose.runtime.b_2.C(1))
            }
            // Shows the entered text when expanded, otherwise a fixed hint describing the expected
            // format.
            2 -> {
                val expanded: State<Any?> = first as MutableState<Any?>
                val input: State<Any?> = second as MutableState<Any?>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if ((changed and 0b0011) != 2 || !composer.skipping) {
                    if (expanded.value as Boolean) {
                        composer.startReplaceGroup(332294135)
                        c2.d6_2.b(
                            input.value as String, null, (composer.consume(c2.r0_2.a) as c2.q0_2).w, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, TextStyles.TextStyle11, composer, 0, 0, 131066
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(332565881)
                        c2.d6_2.b(
                            "Digit groups separated by a dot, e.g., 13.0.1", null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, TextStyles.TextStyle11, composer, 6, 0, 131070
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val links = first as AppStoreLinks
                val binding = second as MainScreenBinding
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if ((changed and 0b0011) != 2 || !composer.skipping) {
                    // The start time is taken on each pass through this branch and handed to the
                    // content.
                    val startTime = System.nanoTime()
                    val link = links.link
                    val invalid = composer.changedInstance(binding)
                    var onRetry = composer.rememberedValue()
                    // The retry callback is stored through the composer, so it is rebuilt only
                    // when invalid is true or the slot holds Composer.Empty.
                    if (invalid || onRetry === Composer.Empty) {
                        onRetry = ScaffoldBlock(binding, 0)
                        composer.updateRememberedValue(onRetry)
                    }
                    FutureErrorConsumer.Content(startTime, onRetry as () -> Unit, link, composer, 512)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val modifier = first as Modifier
                val content = second as n2.c_2
                val composer = arg1 as Composer
                arg2 as Int
                com.google.common.util.concurrent.b_2.g(
                    modifier,
                    content,
                    composer,
                    androidx.compose.runtime.b_2.C(49),
                )
            }
            5 -> {
                val manager = first as x1.m0_2
                val scope = second as CoroutineScope
                val builder = arg1 as o1.a_2
                val context = arg2 as Context
                val enabled = manager.l.value as Boolean
                val annotated = manager.l()
                var classification: TextClassification? = null
                val text: String? = annotated?.e
                val selection = manager.v
                val range: a4.l0_2? = if (selection != null) {
                    // packed holds two ints, each mapped through manager.b: the high 32 bits are
                    // the first and the low 32 bits the second. For example, 0x0000000300000007
                    // gives 3 and 7.
                    val packed = selection.a
                    val mapping = manager.b
                    val mapped = a4.d0_2.b(
                        mapping.b((packed shr 32).toInt()),
                        mapping.b((packed and 0xffffffffL).toInt())
                    )
                    a4.l0_2(mapped)
                } else {
                    null
                }
                val classifier = manager.i
                val defaultItems = c1.g_2(manager, 27, scope, context)
                val textClassifierLocal = x1.n_2.a
                // Classification is used only when text, range and an x1.m_2 classifier are all
                // present. Otherwise only the default items are added, plus the text item when
                // both text and range exist.
                if (text != null && range != null && classifier != null && classifier is x1.m_2) {
                    val packedRange = range.a
                    val host = classifier.h
                    val lock = classifier.e
                    // A cached result is reused only when both its range and its text match the
                    // current selection; lock.a(null) runs after the check.
                    if (lock.g()) {
                        val value = classifier.g.value as x1.c0_2?
                        classification =
                            if (value != null && a4.l0_2.b(packedRange, value.b) && text == value.a) value.c else null
                        lock.a(null)
                    }
                    if (classification == null) {
                        defaultItems.b(builder)
                    } else {
                        // With actions, the first one goes in at index 0, ahead of the default
                        // items. Without actions, a single entry at index -1 is added, and only
                        // when there is an icon or label and also an intent or click listener.
                        if (classification.actions.isNotEmpty()) {
                            builder.a.a(p1.h_2(host, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            builder.a.a(p1.h_2(host, classification, -1))
                        }
                        defaultItems.b(builder)
                        val actions: List<RemoteAction> = classification.actions
                        val size = actions.size
                        // Index 0 was already added above, so the loop adds only actions from
                        // index 1 onward, after the default items.
                        while (index < size) {
                            val action = actions[index]
                            if (index > 0) {
                                builder.a.a(p1.h_2(host, classification, index))
                            }
                            index++
                        }
                    }
                    // The text item is added last, after every classification and default entry.
                    n1.b_2.a(builder, context, enabled, text, range.a)
                } else {
                    defaultItems.b(builder)
                    if (text != null && range != null) {
                        n1.b_2.a(builder, context, enabled, text, range.a)
                    }
                }
            }
            else -> {
                // Any tag other than 0 through 5 lands here.
                val label = first as String
                val viewModel = second as ConnectionStatusViewModel
                val composer = arg1 as Composer
                arg2 as Int
                ConnectionStatusLabel(label, viewModel, composer, androidx.compose.runtime.b_2.C(1))
            }
        }
        return Unit
    }
}

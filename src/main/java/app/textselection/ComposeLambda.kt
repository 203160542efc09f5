/*
 * Runs one of six bodies chosen by tag, each casting the captured first and second values to the
 * types that tag expects. Tags 0 to 4 and the fallback take arg1 as the Composer and arg2 as Int
 * change flags and compose UI: an ActionButtonList, confirm buttons, an error-or-hint Text, a
 * FutureErrorConsumer screen with a remembered retry callback, a modifier and content handed on,
 * or a WifiNameButton. Tag 5 instead takes a TextContextMenuBuilderScope and a Context and fills a
 * text-field context menu from the selection and any text classification. A value of the wrong
 * type fails its cast with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.textselection

import app.ui.compose.compose
import android.app.RemoteAction
import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.inbox.ui2.WifiNameButton
import app.inbox.ui2.ConnectionStatusViewModel
import app.errors.FutureErrorConsumer
import app.splash.MainScreenBinding
import app.mapping.ScreenLambdas
import app.sheets.BottomSheets
import app.install.AppStoreLinks
import app.store.ScaffoldBlock
import app.theme2.TypographyStyles
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.foundation.text.contextmenu.addProcessedTextContextMenuItems
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem
import androidx.compose.foundation.text.selection.LocalTextClassifierCoroutineContext
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

/**
 * first and second are only cast when invoke runs, so a type mismatch surfaces at call time rather
 * than at construction.
 */
internal class ComposeLambda(
    private val first: Any?,
    private val tag: Int,
    private val second: Any?
) : (Any?, Any?) -> Any {
    /**
     * Takes the captured values first, then tagMarker and tag; tagMarker is ignored and the
     * arguments are reordered to match the primary constructor.
     */
    constructor(first: Any?, second: Any?, tagMarker: Int, tag: Int) : this(first, tag, second)

    override fun invoke(arg1: Any?, arg2: Any?): Any {
        var index = 0
        // Any tag other than 0 to 5, including negatives, falls through to the WifiNameButton
        // branch.
        when (tag) {
            0 -> {
                val callback = second as ScreenLambdas
                val composer = arg1 as Composer
                // The change flags are cast but not read here, so the cast only checks that arg2
                // is an Int.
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
            2 -> {
                val expanded: State<Any?> = first as MutableState<Any?>
                val input: State<Any?> = second as MutableState<Any?>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // Skipping happens only when the low two bits of changed equal 2 and the composer
                // is skipping. For example, changed = 2 with skipping true jumps to the group end,
                // while changed = 0, 1 or 3 always composes again.
                if ((changed and 0b0011) != 2 || !composer.skipping) {
                    // expanded.value must hold a Boolean. True shows input.value, which must be a
                    // String, in the theme's error color; false shows a fixed hint.
                    if (expanded.value as Boolean) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching branches replaces the previous Text instead of updating it in
                        // place.
                        composer.startReplaceGroup(332294135)
                        composer.compose {
                            Text(input.value as String, color = MaterialTheme.colorScheme.error, style = TypographyStyles.TextStyle11)
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(332565881)
                        composer.compose {
                            Text("Digit groups separated by a dot, e.g., 13.0.1", style = TypographyStyles.TextStyle11)
                        }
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
                    // The timestamp is taken anew on every composition that is not skipped, so
                    // Content receives the time of the latest recomposition.
                    val startTime = System.nanoTime()
                    val link = links.link
                    // changedInstance reports whether binding is a different instance from the one
                    // recorded in the previous composition.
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
                val content = second as ComposableLambda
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
                val manager = first as TextFieldSelectionManager
                val scope = second as CoroutineScope
                val builder = arg1 as TextContextMenuBuilderScope
                val context = arg2 as Context
                val enabled = manager.editable
                val annotated = manager.transformedText
                var classification: TextClassification? = null
                val text: String? = annotated?.text
                val selection = manager.latestSelection
                // Without a latest selection the range is null, which rules out classification and
                // the processed-text items.
                val range: TextRange? = if (selection != null) {
                    // The selection's start and end are each mapped through the offset mapping,
                    // so the range is in the transformed text.
                    val mapping = manager.offsetMapping
                    // For example, if the mapping inserts one character before offset 2, a
                    // selection from 2 to 4 becomes 3 to 5.
                    val mapped = TextRange(
                        mapping.originalToTransformed(selection.start),
                        mapping.originalToTransformed(selection.end)
                    )
                    mapped
                } else {
                    null
                }
                val classifier = manager.platformSelectionBehaviors
                // defaultItems is built once here and added on every path, though its position
                // relative to the classification items varies.
                val defaultItems = manager.defaultContextMenuItems(scope, context)
                val textClassifierLocal = LocalTextClassifierCoroutineContext
                // Classification is used only when text, range and a PlatformSelectionBehaviorsImpl are all
                // present. Otherwise only the default items are added, plus the text item when
                // both text and range exist.
                if (text != null && range != null && classifier != null && classifier is PlatformSelectionBehaviorsImpl) {
                    // host is the key given to every classification item this branch adds.
                    val host = classifier.assistantItemKey
                    // A cached result is reused only when both its range and its text match the
                    // current selection.
                    classification = classifier.tryGetTextClassification(text, range)
                    // With no classification the default items are added alone, before the
                    // processed-text items.
                    if (classification == null) {
                        defaultItems(builder)
                    } else {
                        // Non-empty actions put the first action, index 0, ahead of the default
                        // items. Otherwise an item with index -1 is added only when the
                        // classification has an icon or label and also an intent or click
                        // listener.
                        if (classification.actions.isNotEmpty()) {
                            builder.addComponent(TextContextMenuTextClassificationItem(host, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            builder.addComponent(TextContextMenuTextClassificationItem(host, classification, -1))
                        }
                        defaultItems(builder)
                        val actions: List<RemoteAction> = classification.actions
                        val size = actions.size
                        // The loop adds the remaining actions after the default items, skipping
                        // index 0, which is already added. With three actions, index 0 comes
                        // before the defaults and indexes 1 and 2 after them.
                        while (index < size) {
                            val action = actions[index]
                            if (index > 0) {
                                builder.addComponent(TextContextMenuTextClassificationItem(host, classification, index))
                            }
                            index++
                        }
                    }
                    // Processed-text items are appended last whenever classification was
                    // attempted, whatever its result.
                    builder.addProcessedTextContextMenuItems(context, enabled, text, range)
                } else {
                    defaultItems(builder)
                    if (text != null && range != null) {
                        builder.addProcessedTextContextMenuItems(context, enabled, text, range)
                    }
                }
            }
            else -> {
                // The fallback casts first to a String label and second to a
                // ConnectionStatusViewModel; arg2 is cast but not read.
                val label = first as String
                val viewModel = second as ConnectionStatusViewModel
                val composer = arg1 as Composer
                arg2 as Int
                composer.compose { WifiNameButton(label, viewModel) }
            }
        }
        // Every tag returns Unit, including tag 5, which composes nothing and only fills the menu
        // builder.
        return Unit
    }
}

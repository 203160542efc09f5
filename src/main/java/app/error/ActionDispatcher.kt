/*
 * Acts as one Function1 object that stands in for many small lambdas. The selector is fixed per
 * instance, and each invoke call casts its argument to the type that selector expects and runs one
 * branch. The branches set semantics properties and test tags, build text-field delete commands
 * from the cursor position, size modifiers, create a scanner ComposeView, pick PROCESS_TEXT
 * handlers, draw a line, configure Json builders and look up serializers. Calls share no state, so
 * the selector alone decides the behaviour.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.error

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.LinkAnnotation
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.ComposeView
import app.scanner4.ScannerContent
import kotlin.reflect.KClass
import androidx.compose.foundation.gestures.Orientation
import com.talsarex.main.R
import kotlinx.serialization.json.JsonBuilder
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavOptionsBuilder
import androidx.compose.runtime.saveable.SaveableStateHolders
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface

/** Bodies of several one-argument lambdas; [selector] picks which one runs. */
class ActionDispatcher(val selector: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * If the input has the wrong type for the selector, the cast throws ClassCastException.
     * Branches that only have side effects return Unit, and the rest return the object they built
     * or null.
     */
    override fun invoke(input: Any?): Any? {
        // Any selector not matched by 0 to 28, negatives included, falls through to the final
        // branch.
        return when (selector) {
            // Assertive mode lets accessibility services interrupt current speech to announce
            // changes.
            0 -> { val receiver = input as SemanticsPropertyReceiver; receiver.liveRegion = LiveRegionMode.Assertive; return kotlin.Unit }
            // Exposes the node's test tags as resource ids to tools outside Compose.
            1 -> { val receiver = input as SemanticsPropertyReceiver; receiver.testTagsAsResourceId = true; return kotlin.Unit }
            // Only checks the input type and does nothing else.
            2 -> { input as TextLayoutResult; return kotlin.Unit }
            3 -> { input as TextFieldValue; return kotlin.Unit }
            // Deletes backward from the selection end to the start of the previous code point or
            // emoji. For example, end 5 and start 3 give DeleteSurroundingTextCommand(2, 0). An
            // offset of -1 means nothing precedes the cursor, so the branch returns null.
            4 -> { val state = input as TextFieldPreparedSelection; val offset = state.getPrecedingCodePointOrEmojiStartIndex(); if (offset != -1) { val length = state.selection.end - offset; DeleteSurroundingTextCommand(length, 0) } else { null } }
            // Mirrors the previous branch going forward: next index 7 with end 5 deletes 2
            // characters after the cursor.
            5 -> { val state = input as TextFieldPreparedSelection; val offset = state.getNextCharacterIndex(); if (offset != -1) { val length = offset - state.selection.end; DeleteSurroundingTextCommand(0, length) } else { null } }
            // A null boundary means there is no previous word. Otherwise, for example, end 8 and
            // word start 2 delete 6 characters before the cursor.
            6 -> { val state = input as TextFieldPreparedSelection; val boundary = state.getPreviousWordOffset(); if (boundary != null) { val length = boundary.toInt(); val selection = state.selection; DeleteSurroundingTextCommand(selection.end - length, 0) } else { null } }
            // Deletes forward to the next word: end 3 and word end 9 give
            // DeleteSurroundingTextCommand(0, 6).
            7 -> { val state = input as TextFieldPreparedSelection; val boundary = state.getNextWordOffset(); if (boundary != null) { val length = boundary.toInt(); val selection = state.selection; DeleteSurroundingTextCommand(0, length - selection.end) } else { null } }
            // Uses the same arithmetic as the word cases, measured back to the start of the
            // current line.
            8 -> { val state = input as TextFieldPreparedSelection; val boundary = state.getLineStartByOffset(); if (boundary != null) { val length = boundary.toInt(); val selection = state.selection; DeleteSurroundingTextCommand(selection.end - length, 0) } else { null } }
            // Deletes from the selection end to the line end, or returns null when no line end is
            // found.
            9 -> { val state = input as TextFieldPreparedSelection; val boundary = state.getLineEndByOffset(); if (boundary != null) { val length = boundary.toInt(); val selection = state.selection; DeleteSurroundingTextCommand(0, length - selection.end) } else { null } }
            // Rebuilds a scroller position from a two-item list. Item 0 is the initial scroll as a
            // Float, and item 1 is true for vertical orientation.
            10 -> { val values = input as List<*>; TextFieldScrollerPosition; val isVertical = values[1] as Boolean; val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal; TextFieldScrollerPosition(orientation, values[0] as Float) }
            // A link range with styles gets an extra range carrying its plain style
            11 -> { val range = input as androidx.compose.ui.text.AnnotatedString.Range<*>; val item = range.item; if (item is LinkAnnotation) { val styles = item.styles; if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) { val link = range.item as LinkAnnotation; val style = link.styles?.style ?: SpanStyle(); return listOf(range, androidx.compose.ui.text.AnnotatedString.Range(style, range.start, range.end)) } }; listOf(range) }
            // Marks the node with the link test marker, whose value is just Unit.
            12 -> { val receiver = input as SemanticsPropertyReceiver; receiver[SemanticsProperties.LinkTestMarker] = kotlin.Unit; return kotlin.Unit }
            13 -> { val receiver = input as SemanticsPropertyReceiver; receiver.testTag = ("scanner_manual_input_button"); return kotlin.Unit }
            // Sets both the resource-id exposure and the tag on the same node.
            14 -> { val receiver = input as SemanticsPropertyReceiver; receiver.testTagsAsResourceId = true; receiver.testTag = ("scanner_screen"); return kotlin.Unit }
            // A fraction of 1f makes the element fill all available width and height.
            15 -> { val modifier = input as Modifier; return modifier.fillMaxSize(1f); }
            // A zero-dp size collapses the element so it takes no space.
            16 -> { val modifier = input as Modifier; return modifier.size(androidx.compose.ui.unit.Dp(0f)); }
            // Pauses only the inner barcode view and leaves the decorated view itself untouched.
            17 -> { val view = input as DecoratedBarcodeView; view.barcodeView.pause(); return kotlin.Unit }
            // Builds a new ComposeView for the given context, gives it the id R.id.compose_view
            // and shows ScannerContent.content. The view is returned, not attached.
            18 -> { val context = input as Context; val frameLayout = ComposeView(context); frameLayout.setId(R.id.compose_view); frameLayout.setContent(ScannerContent.content); frameLayout }
            // Integer division truncates toward zero, so 7 gives 1 and -7 gives -1.
            19 -> { val value = input as Int; value / 4 }
            // Computes the same result as selector 19.
            20 -> { val value = input as Int; value / 4 }
            // PROCESS_TEXT activities: own ones always, others only if exported and permitted
            21 -> { val context = input as Context; val results = context.packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0); val list = ArrayList<ResolveInfo>(results.size); for (index in results.indices) { val info = results[index]; if (context.packageName != info.activityInfo.packageName) { val activityInfo = info.activityInfo; if (!activityInfo.exported) continue; val permission = activityInfo.permission; if (permission != null && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) continue }; list.add(info) }; list }
            // Line across the full width, 2 units below the bottom edge, 1 unit thick
            22 -> { val scope = input as DrawScope; val color = Color.Black; val height = Float.fromBits((scope.size.packedValue and 0xFFFFFFFFL).toInt()); val gap = androidx.compose.ui.unit.Dp(2f); val startY = scope.run { gap.toPx() } + height; val start = (0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xFFFFFFFFL); val width = Float.fromBits((scope.size.packedValue shr 32).toInt()); val bottom = Float.fromBits((scope.size.packedValue and 0xFFFFFFFFL).toInt()); val endY = scope.run { gap.toPx() } + bottom; scope.drawLine(color, androidx.compose.ui.geometry.Offset(start), androidx.compose.ui.geometry.Offset((width.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xFFFFFFFFL)), scope.run { androidx.compose.ui.unit.Dp(1f).toPx() }); return kotlin.Unit }
            // Unlike the else branch, this one also turns on encodeDefaults, so properties left at
            // their default values are still written out.
            23 -> { val builder = input as JsonBuilder; builder.encodeDefaults = true; builder.ignoreUnknownKeys = true; return kotlin.Unit }
            // Leaves the navigation options unchanged.
            24 -> { input as NavOptionsBuilder; return kotlin.Unit }
            // Falls back to a polymorphic serializer only for interfaces. Other classes with no
            // serializer yield null.
            25 -> { val cls = input as KClass<Any>; cls.serializerOrNull() ?: if (cls.isInterface()) PolymorphicSerializer(cls) else null }
            // Does the same lookup as selector 25, then wraps the result in nullable so null
            // values can be serialized. It stays null when no serializer is found.
            26 -> { val cls = input as KClass<Any>; (cls.serializerOrNull() ?: if (cls.isInterface()) PolymorphicSerializer(cls) else null)?.let { it.nullable } }
            // Passes the saved map to SaveableStateHolders.restore and returns its result.
            27 -> { val map = input as Map<*, *>; SaveableStateHolders.restore(map) }
            // Returns the input unchanged.
            28 -> { input }
            else -> { val builder = input as JsonBuilder; builder.ignoreUnknownKeys = true; return kotlin.Unit }
        }
    }
}

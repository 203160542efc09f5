/*
 * Packs several unrelated no-argument actions into one class, selected by kind, with first and
 * second holding the two values each action casts and uses. Kinds 0 to 2 handle navigation, a
 * makeup reset and tenant locale selection. Kinds 3 to 5 build serialization descriptors and the
 * alternative JSON name map. Kind 6, kind 9 and any kind above 10 forward a value to a callback or
 * channel. Kind 7 launches a suspend block, kind 8 computes a text-line position for a dragged
 * selection handle, and kind 10 removes a saved Wi-Fi name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.actions

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavController
import app.inbox3.InboxOverviewMessage
import app.inbox2.ConfigurationAction
import app.inbox.ui2.ConnectionStatusViewModel
import app.locale.LocaleContextWrapper
import app.resolver.ViewModelResolver
import talsatra.TenantSelectionViewModel
import app.makeup2.MakeupViewModel
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.toLocale
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy
import kotlinx.serialization.json.internal.JsonException

class MultiActionHandler(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : () -> Any? {

    /**
     * Always builds kind 7, so invoking the handler launches block in scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(scope, 7, block)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // opens the "Looks" screen
                val feedbackViewModel = first as NavController
                val isOpened = second as MutableState<Boolean>
                // isOpened is set before navigating; popUpTo clears the back stack down to the
                // destination named by ProductListTab.LOOKS, keeping that entry.
                isOpened.value = true
                val options = ProductListTab.LOOKS
                feedbackViewModel.navigate("Looks") { popUpTo(options.name) }
                Unit
            }
            1 -> {
                val onCloseClick = first as () -> Any?
                val viewModel = second as MakeupViewModel
                // The close callback runs before the intensity reset.
                onCloseClick.invoke()
                viewModel.resetIntensity()
                Unit
            }
            2 -> {
                val viewModel = first as TenantSelectionViewModel
                val onTenantSelected = second as () -> Any?
                val selectedCountry = viewModel.state.value.selectedCountryItem
                    ?: throw IllegalStateException("Required value was null.".toString())
                val selectedLanguage = viewModel.state.value.selectedLanguage
                    ?: throw IllegalStateException("Required value was null.".toString())
                val localeUseCase = viewModel.applyTenantLocaleUseCase
                val allCountries = viewModel.countries.value as List<DisplayCountry>
                val appLocale = ViewModelResolver.createAppLocale(selectedCountry, selectedLanguage)
                // The locale is saved before the process default changes. The change is made under
                // LocaleContextWrapper's monitor so it cannot interleave with other holders of that
                // lock.
                localeUseCase.selectedLocaleStore.save(appLocale)
                synchronized(LocaleContextWrapper) {
                    Locale.setDefault(appLocale.toLocale())
                }
                // every language of every country becomes an available locale
                val availableLocales = ArrayList<AppLocale>()
                // Example: two countries with three and two languages give five locales, ordered
                // by country and then by language.
                for (country in allCountries) {
                    val iterator = country.languages.iterator()
                    while (iterator.hasNext()) {
                        availableLocales.add(ViewModelResolver.createAppLocale(country, iterator.next()))
                    }
                }
                localeUseCase.availableLocalesStore.save(availableLocales)
                // The callback runs last, after both stores are saved and the default locale has
                // been changed.
                onTenantSelected.invoke()
                Unit
            }
            3 -> {
                val serializer = first as KSerializer<*>
                val serialName = second as String
                // EnumSerializer keeps its overriddenDescriptor and values private: its public
                // descriptor stands for the first, and that descriptor's element names for the values.
                var descriptor: SerialDescriptor? = serializer.descriptor.takeIf { it.serialName == serialName }
                // When the serializer's descriptor already has the requested name, it is returned
                // as is. Otherwise a new enum descriptor under serialName copies the element names
                // in order, each marked not optional.
                if (descriptor == null) {
                    val values = serializer.descriptor.elementNames.toList()
                    descriptor = EnumDescriptor(serialName, values.size)
                    for (value in values) {
                        descriptor.addElement(value, false)
                    }
                }
                descriptor
            }
            4 -> {
                val serialName = first as String
                val serializer = second as KSerializer<*>
                // ObjectSerializer's annotations are private: its descriptor's annotations are the same list
                buildSerialDescriptor(serialName, StructureKind.OBJECT, *arrayOf<SerialDescriptor>()) { annotations = serializer.descriptor.annotations }
            }
            5 -> {
                // maps every alternative JSON name to the index of its element
                val descriptor = first as SerialDescriptor
                val json = second as Json
                val builder = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                descriptor.namingStrategy(json)
                val elementCount = descriptor.elementsCount
                for (i in 0 until elementCount) {
                    val annotations = descriptor.getElementAnnotations(i)
                    val names = ArrayList<Any?>()
                    for (obj in annotations) {
                        if (obj is JsonNames) {
                            names.add(obj)
                        }
                    }
                    // Only an element with exactly one JsonNames annotation contributes; an
                    // element with none, or with two or more, adds nothing.
                    val jsonNames = (if (names.size == 1) names[0] else null) as JsonNames?
                    if (jsonNames != null) {
                        val alternativeNames = jsonNames.names
                        if (alternativeNames != null) {
                            for (name in alternativeNames) {
                                val elementKind = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                                // A name already in the map throws, whether it came from another
                                // element or from earlier in the same element's list. Example:
                                // element 0 with names a and b and element 1 with c give {a=0,
                                // b=0, c=1}; if element 1 also lists a, the JsonException names
                                // elements 1 and 0.
                                if (builder.containsKey(name)) {
                                    throw JsonException("The suggested name '$name' for $elementKind ${descriptor.getElementName(i)} is already one of the names for $elementKind ${descriptor.getElementName(builder.getValue(name))} in $descriptor")
                                }
                                builder.put(name, i)
                            }
                        }
                    }
                }

                // When no element contributed a name, emptyMap is returned instead of the empty
                // builder.
                if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }
            6 -> {
                (first as (ConfigurationAction) -> Any?).invoke(second as ConfigurationAction)
                Unit
            }
            7 -> {
                val scope = first as CoroutineScope
                val block = second as suspend () -> Unit
                // launch returns at once, so invoke does not wait for block, and a failure inside
                // block is handled by the scope rather than thrown to the caller.
                scope.launch {
                    block()
                }
                Unit
            }
            8 -> {
                // center of the text line under the active handle, unspecified when it can't be resolved
                val manager = first as TextFieldSelectionManager
                // Only the packed IntSize is kept; its high 32 bits are the width, used below as
                // the distance limit.
                val size = ((second as MutableState<*>).value as IntSize).packedValue
                val handlePosition = manager.currentDragPosition
                // This starting value is returned unchanged whenever any lookup below yields
                // nothing.
                var position = 9205357640488583168L
                if (handlePosition != null) {
                    val anchor = handlePosition.packedValue
                    val text = manager.transformedText
                    // A missing or empty transformed text ends the computation with the starting
                    // value.
                    if (text != null && text.text.length != 0) {
                        val handle = manager.draggingHandle
                        // direction is the handle's ordinal plus one, or -1 when no handle is
                        // being dragged.
                        val direction = if (handle == null) -1 else handle.ordinal + 1
                        if (direction != -1) {
                            val focusRaw: Long
                            // Directions 1 and 2 read the high 32 bits of manager.value.selection,
                            // and direction 3 reads the low 32 bits. Any other value throws. For
                            // 0x0000000500000009, the high half gives 5 and the low half gives 9.
                            if (direction != 1 && direction != 2) {
                                if (direction != 3) {
                                    throw NoWhenBranchMatchedException()
                                }
                                focusRaw = manager.value.selection.end.toLong()
                            } else {
                                focusRaw = manager.value.selection.start.toLong()
                            }
                            val offset = focusRaw.toInt()
                            val fieldState = manager.state
                            if (fieldState != null) {
                                val layoutResult = fieldState.layoutResult
                                if (layoutResult != null) {
                                    val currentState = manager.state
                                    if (currentState != null) {
                                        val annotatedText = currentState.textDelegate.text
                                        if (annotatedText != null) {
                                            // The selection offset is mapped into transformed text
                                            // and clamped to [0, text length], so getLineForOffset
                                            // always gets an offset inside the text.
                                            val transformedOffset = manager.offsetMapping.originalToTransformed(offset).coerceIn(0, annotatedText.text.length)
                                            val anchorX = layoutResult.translateDecorationToInnerCoordinates(Offset(anchor)).x
                                            val layout = layoutResult.value
                                            val paragraph = layout.multiParagraph
                                            val lineIndex = paragraph.getLineForOffset(transformedOffset)
                                            val leftEdge = layout.getLineLeft(lineIndex)
                                            val rightEdge = layout.getLineRight(lineIndex)
                                            // The drag x is snapped into the line's horizontal
                                            // extent; min and max keep this working when the left
                                            // edge lies to the right of the right edge.
                                            val snappedX = anchorX.coerceIn(min(leftEdge, rightEdge), max(leftEdge, rightEdge))
                                            // The line position is used only when the size is
                                            // zero, or when the drag point lies at most half the
                                            // width from the snapped x. Example: on a line from 10
                                            // to 110, a drag at 130 snaps to 110, which is 20
                                            // away. A width of 60 allows 30 and keeps the snapped
                                            // position. A width of 31 allows only 15 under integer
                                            // division, so the starting value stays.
                                            if (size == 0L
                                                || !(abs(anchorX - snappedX) > (size shr 32).toInt() / 2)) {
                                                val topEdge = paragraph.getLineTop(lineIndex)
                                                // centerY is the line's vertical middle; a top of 40
                                                // and a bottom of 60 give 50.
                                                val centerY = (paragraph.getLineBottom(lineIndex) - topEdge) / 2 + topEdge
                                                // The raw bits of the two floats are packed with x
                                                // in the high half and y in the low half, the layout
                                                // that Offset(Long) reads back.
                                                position = (snappedX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Offset(position)
            }
            9 -> {
                (first as SendChannel<Any?>).trySend(second)
                Unit
            }
            10 -> {
                val viewModel = first as ConnectionStatusViewModel
                val wifiName = second as String
                val savedWifiNames = viewModel.allowedSsids
                // A new value without wifiName is assigned instead of mutating the old one, and
                // the detector then receives that same value before release() runs.
                savedWifiNames.value = savedWifiNames.value - wifiName
                val wifiReceiver = viewModel.wifiDetector
                wifiReceiver.validSsids = savedWifiNames.value
                viewModel.release()
                Unit
            }
            else -> {
                (first as (InboxOverviewMessage) -> Any?).invoke(second as InboxOverviewMessage)
                Unit
            }
        }
    }
}

// Stand-in for three private members of Compose foundation's text links (BasicText's measureWithTextRangeMeasureConstraints, LinksTextMeasurePolicy.shouldMeasureLinks, TextLinkScope.calculateVisibleLinkRange) as DispatchAction kinds 8 and 10 call them: reflection on the real library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.main.bridge

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult

/** Measures the link-range children of a text; null when the links are not to be measured. */
internal fun measuredPlaceables(measurables: List<*>, shouldMeasureLinks: () -> Boolean): List<*>? =
    Class.forName("androidx.compose.foundation.text.BasicTextKt")
        .getDeclaredMethod("measureWithTextRangeMeasureConstraints", List::class.java, Function0::class.java)
        .also { it.isAccessible = true }
        .invoke(null, measurables as List<Measurable>, shouldMeasureLinks) as List<*>?

/** The policy's check whether the laid-out text is the current one. */
internal fun shouldMeasureLinks(policy: Any): () -> Boolean =
    Class.forName("androidx.compose.foundation.text.LinksTextMeasurePolicy").getDeclaredField("shouldMeasureLinks")
        .also { it.isAccessible = true }
        .get(policy) as () -> Boolean

/** The part of the link's range that the layout shows, or null when none of it is shown. */
internal fun TextLinkScope.calculateVisibleLinkRange(
    range: AnnotatedString.Range<LinkAnnotation>,
    layout: TextLayoutResult,
): AnnotatedString.Range<LinkAnnotation>? =
    TextLinkScope::class.java
        .getDeclaredMethod("calculateVisibleLinkRange", AnnotatedString.Range::class.java, TextLayoutResult::class.java)
        .also { it.isAccessible = true }
        .invoke(this, range, layout) as AnnotatedString.Range<LinkAnnotation>?

/*
 * Builds foundation's private measure policy via its constructor, found reflectively on first use;
 * unlike rememberLazyListMeasurePolicy, nothing is remembered, so each call makes a new policy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Stand-in for foundation 1.9's private LazyList measure policy (the object that LazyListKt.rememberLazyListMeasurePolicy remembers), as BaseEncoder.LazyList builds it: reflection on the library's own class, not reversed, no extra beyond-bounds items.
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListItemProvider
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.GraphicsContext
import kotlinx.coroutines.CoroutineScope

private val measurePolicyConstructor by lazy {
    Class.forName("androidx.compose.foundation.lazy.LazyListKt\$rememberLazyListMeasurePolicy\$1\$1").declaredConstructors.single()
        .also { it.isAccessible = true }
}

internal fun createLazyListMeasurePolicy(
    state: LazyListState,
    isVertical: Boolean,
    contentPadding: PaddingValues,
    itemProviderLambda: () -> LazyListItemProvider,
    verticalArrangement: Arrangement.Vertical?,
    horizontalArrangement: Arrangement.Horizontal?,
    coroutineScope: CoroutineScope,
    graphicsContext: GraphicsContext,
    stickyItemsPlacement: StickyItemsPlacement?,
    horizontalAlignment: Alignment.Horizontal?,
    verticalAlignment: Alignment.Vertical?,
): LazyLayoutMeasurePolicy = measurePolicyConstructor.newInstance(
    state, isVertical, contentPadding, false, itemProviderLambda, verticalArrangement, horizontalArrangement, 0,
    coroutineScope, graphicsContext, stickyItemsPlacement, horizontalAlignment, verticalAlignment,
) as LazyLayoutMeasurePolicy

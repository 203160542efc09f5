// Stand-in for the internal ordered set behind Compose's SlotIdsSet: a snapshot of the slot ids in set order.
package app.common2

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import collection.OrderedScatterSet

val SubcomposeSlotReusePolicy.SlotIdsSet.idSet: OrderedScatterSet
    get() = OrderedScatterSet(toList())

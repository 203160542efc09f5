// Stand-in for DragGestureNode's private nodeOffset and channel (foundation 1.9 keeps them private) as ComposableContentLambda kind 3, the node's own drag lambda, reads and writes them: reflection on the real node.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.channels.Channel

private fun dragNodeField(name: String) =
    DragGestureNode::class.java.getDeclaredField(name).also { it.isAccessible = true }

/** The node's position on screen, which the drag's pointer changes are tracked against. */
internal var DragGestureNode.nodeOffset: Offset
    get() = Offset(dragNodeField("nodeOffset").getLong(this))
    set(value) = dragNodeField("nodeOffset").setLong(this, value.packedValue)

/** The channel that carries the node's drag events to its drag loop; null until the node listens. */
@Suppress("UNCHECKED_CAST")
internal val DragGestureNode.channel: Channel<DragEvent>?
    get() = dragNodeField("channel").get(this) as Channel<DragEvent>?

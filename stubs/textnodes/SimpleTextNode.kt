// Stand-in for TextStringSimpleNode.textSubstitution (private in Compose foundation 1.7.6) as ActionTask kind 28 clears it: reflection on the real node.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textnodes

import androidx.compose.foundation.text.modifiers.TextStringSimpleNode

internal var TextStringSimpleNode.substitution: Any?
    get() = substitutionField().get(this)
    set(value) = substitutionField().set(this, value)

private fun substitutionField() =
    TextStringSimpleNode::class.java.getDeclaredField("textSubstitution").also { it.isAccessible = true }

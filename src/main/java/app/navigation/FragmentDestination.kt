/*
 * Models a navigation destination that stands for a fragment class, named through a class name.
 * Inflation reads the name from XML attributes, and equals, hashCode and toString all include it,
 * so two destinations with the same base data but different classes are told apart.
 */
package app.navigation

import android.content.Context
import android.util.AttributeSet
import navigation.NavDestination
import navigation.Navigator

public class FragmentDestination public constructor(
    fragmentNavigator: Navigator<*>
) : NavDestination(fragmentNavigator) {

    public var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or foreign object gives false. Otherwise both the inherited equality and the
        // class name must match.
        return other?.let { it is FragmentDestination && super.equals(it) && className == it.className } ?: false
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        // Only attribute index 0 is read. When it is missing, the current class name stays as it
        // is.
        context.resources.obtainAttributes(attrs, NavigatorStyleables.fragmentNavigator).run {
            getString(0)?.let { className = it }
            recycle()
        }
    }

    override fun hashCode(): Int {
        // A null class name adds 0, so the result equals 31 times the inherited hash.
        return 31 * super.hashCode() + (className?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append(" class=")
        // The local copy lets the null check and the append use one stable value of the mutable
        // property.
        val className = className
        if (className == null) {
            sb.append("null")
        } else {
            sb.append(className)
        }
        return sb.toString()
    }
}

/*
 * Models a navigation destination that is shown as a floating window and names its class through a
 * class name. XML inflation can fill in that name, and equality and hashing both take it into
 * account.
 */
package app.navigation

import android.content.Context
import android.util.AttributeSet
import navigation.FloatingWindow
import navigation.NavDestination
import navigation.Navigator

public class DialogDestination public constructor(
    navigator: Navigator<*>
) : NavDestination(
    navigator
), FloatingWindow {
    public var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DialogDestination) return false
        return super.equals(other) && className == other.className
    }

    override fun onInflate(
        context: Context,
        attrs: AttributeSet
    ) {
        super.onInflate(context, attrs)

        // Index 0 is the first entry of the styleable array. If the attribute is absent, any class
        // name set earlier is kept. The typed array is recycled once it has been read.
        context.resources.obtainAttributes(attrs, NavigatorStyleables.dialogFragmentNavigator).run {
            getString(0)?.let { className = it }
            recycle()
        }
    }

    /**
     * Kotlin's hashCode on a nullable value returns 0 for null, so a destination without a class
     * name still hashes.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + className.hashCode()
}

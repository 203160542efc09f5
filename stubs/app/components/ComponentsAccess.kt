// Stand-in for Firebase components' package-private OptionalProvider and LazySet (firebase-components 18.0.0) as app/dispatch6/TaskRunner kinds 2 and 3 (their copied provider-arrival lambdas) read and write them: reflection on the real object, which the caller wraps.
package app.components

import com.google.firebase.inject.Deferred.DeferredHandler
import com.google.firebase.inject.Provider

private fun Any.declared(name: String) = javaClass.getDeclaredField(name).also { it.isAccessible = true }

/** An OptionalProvider: its handler waits until the provider arrives. */
class Deferred(val target: Any) {
    /** The provider (delegate); [NOT_PROVIDED] until set. */
    var payload: Any?
        get() = target.declared("delegate").get(target)
        set(value) = target.declared("delegate").set(target, value)

    /** The handler to call once the provider arrives (handler). */
    @Suppress("UNCHECKED_CAST")
    var source: DeferredHandler<Any?>?
        get() = target.declared("handler").get(target) as DeferredHandler<Any?>?
        set(value) = target.declared("handler").set(target, value)

    companion object {
        /** The provider an OptionalProvider holds before one is set (EMPTY_PROVIDER). */
        val NOT_PROVIDED: Any? = Class.forName("com.google.firebase.components.OptionalProvider")
            .getDeclaredField("EMPTY_PROVIDER").also { it.isAccessible = true }.get(null)
    }
}

/** A LazySet: providers are buffered until the set is first read, then their values are added. */
class Pending(val target: Any) {
    /** The buffered providers (providers). */
    @Suppress("UNCHECKED_CAST")
    val payloads: MutableSet<Provider<Any?>>
        get() = target.declared("providers").get(target) as MutableSet<Provider<Any?>>

    /** The resolved values, null until the set is first read (actualSet). */
    @Suppress("UNCHECKED_CAST")
    val values: MutableSet<Any?>?
        get() = target.declared("actualSet").get(target) as MutableSet<Any?>?
}

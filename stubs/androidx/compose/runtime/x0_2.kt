// Stand-in under an obfuscated name: the remembered wrapper the country-option rows (RegionListItemContent kind 0) build
// around their item action; it hands each argument on to that action.
package androidx.compose.runtime

class x0_2(val action: Function1<*, *>, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = (action as (Any?) -> Any?)(argument)
}

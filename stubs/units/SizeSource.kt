// Stand-in for the library type whose size an R8-merged lambda reads (ActionTask kind 2); the class itself is not identified, so only the called member is declared.
package units

interface SizeSource {
    fun size(): Any?
}

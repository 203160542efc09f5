// Stand-in for the library factory an R8-merged lazy initializer calls (ActionTask kind 15); the class itself is not identified, so only the called member is declared.
package storage

interface LazySource {
    fun create(): Any?
}

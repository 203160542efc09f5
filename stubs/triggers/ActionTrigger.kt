// Stand-in for the library type an R8-merged lambda triggers (ActionTask kind 4); the class itself is not identified, so only the called member is declared.
package triggers

interface ActionTrigger {
    fun trigger()
}

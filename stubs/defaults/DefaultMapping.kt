// Stand-in for the shared default mapping a sparse id map falls back to.
package defaults

class DefaultMapping {
    companion object {
        @JvmStatic
        val instance = DefaultMapping()
    }
}

// Stand-in for Retrofit's package-private Utils.throwIfFatal: rethrows errors a callback must not swallow.
package rest

object RestUtils {
    fun throwIfFatal(t: Throwable) {
        if (t is VirtualMachineError) throw t
        if (t is LinkageError) throw t
    }
}

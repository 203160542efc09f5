// Stand-in for the library saved-state provider an R8-merged lambda runs (ActionTask kind 8: write the state into a Bundle, null when nothing was written); the class itself is not identified, so only the called members are declared.
package saving

import android.os.Bundle

interface StateBundleHolder {
    val stateWriter: StateWriter
}

interface StateWriter {
    fun writeTo(bundle: Bundle)
}

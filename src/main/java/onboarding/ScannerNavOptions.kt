// Written from its one caller, app.dispatch4.DispatchAction kind 6: the nav options of the scanner screen (kind 19 of a merged lambda group whose other kinds are not known).
package onboarding

import androidx.navigation.NavOptionsBuilder
import com.talsarex.scanner.ui.navigation.StoreDestination

class ScannerNavOptions(kind: Int) : (NavOptionsBuilder) -> Unit {
    /** The intro is done once the scanner opens, so it leaves the back stack; a flow that did not start with it pops nothing. */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(StoreDestination.Onboarding) { inclusive = true }
    }
}

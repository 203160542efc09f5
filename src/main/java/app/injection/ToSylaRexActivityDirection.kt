/*
 * Navigation direction for the R.id.toSylaRexActivity action, passing one nullable startView
 * string.
 */
package app.injection

import android.os.Bundle
import com.talsarex.main.R
import androidx.navigation.NavDirections

public data class ToSylaRexActivityDirection(
    public val startView: String?,
) : NavDirections {
    public override val actionId: Int get() = R.id.toSylaRexActivity

    /**
     * Each read returns a new Bundle holding startView under the "startView" key. A null startView
     * is stored as null.
     */
    public override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("startView",
                this.startView)
        return result
    }

    /**
     * Prints ToSylaRexActivity(startView=x) rather than the class name.
     */
    public override fun toString(): String = "ToSylaRexActivity(startView=$startView)"
}

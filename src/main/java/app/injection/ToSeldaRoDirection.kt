package app.injection

import android.os.Bundle
import com.talsarex.main.R
import androidx.navigation.NavDirections

public data class ToSeldaRoDirection(
    public val variantId: String?,
    public val persistedRestorationData: String?,
) : NavDirections {
    /**
     * Navigation action id for this direction; arguments supplies its arguments.
     */
    public override val actionId: Int get() = R.id.toSeldaRo

    /**
     * Both keys are always written, and a null property is stored as a null value under its key.
     * The key strings are literals, so renaming a property does not rename the key.
     */
    public override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("variantId",
                this.variantId)
        result.putString("persistedRestorationData",
                this.persistedRestorationData)
        return result
    }

    /**
     * Overrides the data class default, so it prints ToSeldaRo(variantId=v1,
     * persistedRestorationData=null) without the Direction suffix.
     */
    public override fun toString(): String =
        "ToSeldaRo(variantId=$variantId, persistedRestorationData=$persistedRestorationData)"
}

/*
 * Navigation direction that carries a nullable messageId to the R.id.toInboxActivity action.
 */
package app.injection

import android.os.Bundle
import com.talsarex.main.R
import androidx.navigation.NavDirections

public data class ToInboxActivityDirection(
    public val messageId: String?,
) : NavDirections {
    public override val actionId: Int get() = R.id.toInboxActivity

    /**
     * Builds a new Bundle on each read, storing messageId under the "messageId" key, null
     * included.
     */
    public override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("messageId",
                this.messageId)
        return result
    }

    public override fun toString(): String = "ToInboxActivity(messageId=$messageId)"
}

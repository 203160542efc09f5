package app.injection

import android.os.Bundle
import com.talsarex.main.R
import y8.e0_2

public data class ToInboxActivityDirection(
    public val messageId: String?,
) : e0_2 {
    public override fun b(): Int = R.id.toInboxActivity

    /**
     * messageId is always written, even when null. The key is a literal and does not follow a
     * property rename.
     */
    public override fun a(): Bundle {
        val result = Bundle()
        result.putString("messageId",
                this.messageId)
        return result
    }

    /**
     * Prints ToInboxActivity(messageId=m1), not the class name a data class would use.
     */
    public override fun toString(): String = "ToInboxActivity(messageId=$messageId)"
}

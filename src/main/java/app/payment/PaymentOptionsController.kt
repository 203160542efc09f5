package app.payment

import android.content.Intent
import app.lifecycle.ActivityTracker
import com.talsarex.main.payment.PaymentActivity
import com.talsarex.main.payment.PaymentInitMode
import kotlinx.coroutines.CoroutineScope
import paymentdomain.PaymentOptionsCache

/**
 * PaymentPlugin's in-app payment start: holds the UI scope and the options cache.
 */
class PaymentOptionsController(
    val uiScope: CoroutineScope,
    val paymentOptionsCache: PaymentOptionsCache
) {

    /** Hands [initMode] to PaymentActivity through the cache, then opens it over the current screen without animation. */
    fun start(initMode: PaymentInitMode) {
        val activity = requireNotNull(ActivityTracker.getCurrentActivity())
        paymentOptionsCache.value = initMode
        activity.startActivity(Intent(activity, PaymentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
    }
}

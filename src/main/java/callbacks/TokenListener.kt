package callbacks

import app.common2.MultiRoleHandler
import app.push2.PushTokenSender

/**
 * Forwards a fetched Firebase push token. Kind 14: to the PushTokenSender that the push-token
 * registrar (MultiRoleHandler kind 14) holds as its secondary.
 */
class TokenListener(val target: Any?, val kind: Int) {

    fun forward(token: String) {
        when (kind) {
            14 -> ((target as MultiRoleHandler).secondary as PushTokenSender).setPushToken2(token)
        }
    }
}

// Stand-in for the obfuscated package-private members of Play services' GoogleApiManager connection-progress callback (play-services-base 18.5.0: zabu, its manager's client map, zabq's failure handler) that app/dispatch3/DispatchRunnable kind 13 (a copy of its service-binding report lambda) uses: reflection on the real objects, which the caller wraps.
package app.receiver

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.internal.GoogleApiManager
import com.google.android.gms.common.api.internal.zabq

private fun Any.field(owner: Class<*>, name: String) = owner.getDeclaredField(name).also { it.isAccessible = true }

/** A zabu: the client of one api key, whether its service binding succeeded, and the sign-in account and scopes. */
class ReceiverState(private val target: Any) {
    private fun get(name: String): Any? = target.field(target.javaClass, name).get(target)
    val client: Any? get() = get("zab")
    val manager: Any? get() = get("zaa")
    val apiKey: Any? get() = get("zac")
    val accessor: Any? get() = get("zad")
    val scopes: Any? get() = get("zae")
    var connected: Boolean
        get() = get("zaf") as Boolean
        set(value) = target.field(target.javaClass, "zaf").setBoolean(target, value)
}

/** The connection handler of each api key (zan). */
@Suppress("UNCHECKED_CAST")
val GoogleApiManager.clients: Map<Any?, Any?>
    get() = field(GoogleApiManager::class.java, "zan").get(this) as Map<Any?, Any?>

/** Fails the connection with [result] (zar). */
fun zabq.handleConnectionFailure(result: ConnectionResult, exception: Exception?) = zar(result, exception)

/** The scopes a client without sign-in connects with. */
fun Api.Client.getScopes(): Set<Scope> = scopesForConnectionlessNonSignIn

// Stand-in for the obfuscated package-private connection of Play services' messenger IPC client (play-services-cloud-messaging 17.2.0: zzp, its owner zzv, its messenger zzq and its send-requests runnable zzj) as app/dispatch3/DispatchRunnable kind 9 (a copy of its service-connected lambda) uses them: reflection on the real connection, which the caller wraps.
package messaging

import android.os.IBinder
import java.lang.reflect.InvocationTargetException

private fun Any.field(name: String) = javaClass.getDeclaredField(name).also { it.isAccessible = true }

class MessengerConnection(val target: Any) {
    /** Fails the connection and its pending requests with [message] (zza). */
    fun fail(message: String?) {
        target.javaClass.getDeclaredMethod("zza", Int::class.javaPrimitiveType, String::class.java)
            .also { it.isAccessible = true }.invoke(target, 0, message)
    }

    /** The messenger to the bound service (zzc). */
    var messenger: Any?
        get() = target.field("zzc").get(target)
        set(value) = target.field("zzc").set(target, value)

    /** The connection state; 2 once connected (zza). */
    var state: Int
        get() = target.field("zza").getInt(target)
        set(value) = target.field("zza").setInt(target, value)

    /** The IPC client that owns the connection (zzf). */
    val owner: Owner get() = Owner(target.field("zzf").get(target)!!)

    /** A messenger for [binder] (zzq); throws RemoteException as the real constructor does. */
    fun newMessenger(binder: IBinder): Any = try {
        Class.forName("com.google.android.gms.cloudmessaging.zzq").getDeclaredConstructor(IBinder::class.java)
            .also { it.isAccessible = true }.newInstance(binder)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }

    /** The IPC client (zzv): its executor (zzc). */
    class Owner(private val target: Any) {
        val executor: Any? get() = target.field("zzc").get(target)
    }
}

/** The connection's job that sends the queued requests (zzj). */
class ConnectionRunnable(connection: MessengerConnection, kind: Int) : Runnable by (
    Class.forName("com.google.android.gms.cloudmessaging.zzj").getConstructor(connection.target.javaClass)
        .newInstance(connection.target) as Runnable
    )

// Stand-in for Play services' IMessengerCompat proxy (ships obfuscated): sends a Message over the binder as a one-way call.
package messaging

import android.os.IBinder
import android.os.Message
import android.os.Parcel

class CompatMessenger(val binder: IBinder) {
    fun send(message: Message) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat")
            data.writeInt(1)
            message.writeToParcel(data, 0)
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}

/*
 * Client proxy that turns two calls into synchronous Binder transactions, with flags 0 meaning not
 * one-way. Each call writes the interface descriptor, sends a transaction code, rethrows any
 * remote exception, reads one int as the boolean result (nonzero is true), and recycles both
 * parcels in finally. binder must be set before any call.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.RemoteListener;

public final class RemoteBinderProxy implements RemoteBinderInterface {
   public IBinder binder;

   public final IBinder asBinder() {
      return this.binder;
   }

   public final boolean registerListener(RemoteListener listener) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean registered;
      try {
         data.writeInterfaceToken(RemoteBinderInterface.descriptor);
         // Transaction 3 carries the listener as a strong binder reference.
         data.writeStrongInterface(listener);
         this.binder.transact(3, data, reply, 0);
         reply.readException();
         if (reply.readInt() != 0) {
            registered = true;
         } else {
            registered = false;
         }
      } finally {
         reply.recycle();
         data.recycle();
      }

      return registered;
   }

   public final boolean isReady() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean ready;
      try {
         data.writeInterfaceToken(RemoteBinderInterface.descriptor);
         // Transaction 2 sends a single zero long as its only argument.
         data.writeLong(0L);
         this.binder.transact(2, data, reply, 0);
         reply.readException();
         if (reply.readInt() != 0) {
            ready = true;
         } else {
            ready = false;
         }
      } finally {
         reply.recycle();
         data.recycle();
      }

      return ready;
   }
}

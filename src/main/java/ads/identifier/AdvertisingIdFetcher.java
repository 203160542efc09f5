package ads.identifier;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ez.y_2;

import fy.z_2;

import java.util.concurrent.CancellationException;

import ky.c_2;

import my.i_2;

import ty.e_2;

public final class AdvertisingIdFetcher extends i_2 implements e_2 {
   @Override
   public final Object invoke(final Object o, final Object o2) {
      return ((AdvertisingIdFetcher) create((y_2) o, (c_2) o2)).invokeSuspend(z_2.a);
   }

   @Override
   public final c_2 create(final Object value, final c_2 continuation) {
      final AdvertisingIdFetcher advertisingidfetcher = new AdvertisingIdFetcher(context, continuation);
      // The scope passed to create is kept in result for invokeSuspend.
      advertisingidfetcher.result = value;
      return advertisingidfetcher;
   }

   public AdvertisingIdFetcher(final AdvertisingConfig advertisingconfig, final c_2 continuation) {
      super(2, continuation);
      context = advertisingconfig;
   }

   public final AdvertisingConfig context;

   @Override
   public final Object invokeSuspend(final Object o) {
      final y_2 coroutinescope = (y_2) result;
      final ly.a_2 coroutine_suspended = ly.a_2.COROUTINE_SUSPENDED;
      ed.a_2.Y(o);
      try {
         // This is a blocking Play services call that must not run on the main thread, so the
         // caller's dispatcher must keep it off.
         return AdvertisingIdClient.getAdvertisingIdInfo(context.context).getId();
      } catch (final Throwable th) {
         // Any other failure yields a null id; cancellation and OutOfMemoryError are rethrown so
         // they still propagate.
         if (!(th instanceof CancellationException) && !(th instanceof OutOfMemoryError)) {
            return null;
         }
         throw th;
      }
   }

   public Object result;
}

/*
 * Runs one blocking Play services advertising-id lookup as a coroutine body and returns the id
 * string, or null when the lookup fails. The AdvertisingConfig given at construction supplies the
 * Context. create copies that reference into a fresh instance and keeps the scope in result.
 * invoke chains create with invokeSuspend, which is the shape withContext expects of a block.
 */
package ads.identifier;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AdvertisingIdFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
   @Override
   public final Object invoke(final Object o, final Object o2) {
      return ((AdvertisingIdFetcher) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      final AdvertisingIdFetcher advertisingidfetcher = new AdvertisingIdFetcher(context, continuation);
      advertisingidfetcher.result = value;
      return advertisingidfetcher;
   }

   public AdvertisingIdFetcher(final AdvertisingConfig advertisingconfig, final Continuation continuation) {
      super(2, continuation);
      context = advertisingconfig;
   }

   public final AdvertisingConfig context;

   @Override
   public final Object invokeSuspend(final Object o) {
      final CoroutineScope coroutinescope = (CoroutineScope) result;
      final CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure handed in as the resume value is rethrown before any lookup starts.
      kotlin.ResultKt.throwOnFailure(o);
      try {
         return AdvertisingIdClient.getAdvertisingIdInfo(context.context).getId();
      } catch (final Throwable th) {
         // Every throwable except CancellationException and OutOfMemoryError becomes a null id, so
         // the caller never sees those exceptions.
         if (!(th instanceof CancellationException) && !(th instanceof OutOfMemoryError)) {
            return null;
         }
         if (th instanceof Error) {
            throw (Error) th;
         }
         // Errors are rethrown above. The only case left here is a
         // java.util.concurrent.CancellationException, which is a RuntimeException, so this cast
         // holds.
         throw (RuntimeException) th;
      }
   }

   public Object result;
}

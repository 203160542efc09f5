package ads.identifier;

import android.content.Context;

import app.dispatchers.DispatcherProvider;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class AdvertisingConfig {
   public final DispatcherProvider preferences;

   public AdvertisingConfig(final Context context, final DispatcherProvider configurationcallable) {
      this.context = context;
      this.preferences = configurationcallable;
   }

   /**
    * Context given to AdvertisingIdClient when the id is fetched.
    */
   public final Context context;

   /**
    * The advertising id, fetched on the IO dispatcher (suspends; null when Play services give none).
    */
   public final Object getAdvertisingId(final Continuation<? super String> continuation) {
      return BuildersKt.withContext(preferences.getIo(), new AdvertisingIdFetcher(this, null), continuation);
   }
}

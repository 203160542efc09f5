package ads.identifier;

import android.content.Context;

import app.dispatchers.DispatcherProvider;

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
}

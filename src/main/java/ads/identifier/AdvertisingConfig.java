package ads.identifier;

import android.content.Context;

import t4.c_2;

public final class AdvertisingConfig {
   public final c_2 preferences;

   public AdvertisingConfig(final Context context, final c_2 configurationcallable) {
      this.context = context;
      this.preferences = configurationcallable;
   }

   /**
    * Context given to AdvertisingIdClient when the id is fetched.
    */
   public final Context context;
}

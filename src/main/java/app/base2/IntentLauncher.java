/*
 * Starts an activity for an action and URI string through a stored Context, and reports the
 * outcome as a Kotlin result value.
 */
package app.base2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;

public final class IntentLauncher {
   public final Context context;

   public IntentLauncher(final Context context) {
      this.context = context;
   }

   /**
    * Returns Unit on success. If parsing or starting throws, it returns a failure object from
    * ResultKt.createFailure, so callers get no exception.
    */
   public static Object launchUri(final IntentLauncher launcher, final String action,
         final String uriString) {
      try {
         final Uri uri = Uri.parse(uriString);
         // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an Activity.
         final Intent intent = new Intent(action, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         launcher.context.startActivity(intent);
         final Unit result = Unit.INSTANCE;
         return result;
      } catch (Throwable e) {
         return kotlin.ResultKt.createFailure(e);
      }
   }
}

/*
 * Application base class that stores itself in the static instance during onCreate, after
 * super.onCreate. AppProvider reads it from there, so it stays null until then.
 */
package app.base2;

import android.app.Application;

public abstract class BaseApplication extends Application {
   public static BaseApplication instance;

   public static final Companion Companion = new Companion();

   public static final class Companion {
   }

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
   }
}

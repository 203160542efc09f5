package app.base2;

import android.app.Application;


import kotlin.LazyKt;

import kotlin.Lazy;

/**
 * Abstract implementation of Application Provider.
 *
 * @note Lazy ensures this Provider is only initialized once and any subsequent requests
 * will return the same initial instance.
 */
public abstract class AppProvider {
   public static final Lazy applicationLazy = LazyKt.lazy(() -> BaseApplication.instance);

   /**
    * The cast throws ClassCastException if the lazy value is not an Application.
    */
   public static Application getApplication() {
      return (Application) applicationLazy.getValue();
   }

   public static Application applicationContext() {
      return getApplication();
   }
}

package app.base2;

import android.app.Application;

import app.factory.DependencyFactory;

import app.util2.l_2;

import fy.n_2;

/**
 * Abstract implementation of Application Provider.
 *
 * @note Lazy ensures this Provider is only initialized once and any subsequent requests
 * will return the same initial instance.
 */
public abstract class AppProvider {
   public static final n_2 applicationLazy = l_2.O(new DependencyFactory(14));

   /**
    * The cast throws ClassCastException if the lazy value is not an Application.
    */
   public static Application getApplication() {
      return (Application) applicationLazy.getValue();
   }
}

/*
 * Supplies one of three view model lookup inputs from the held activity, chosen by kind. Kind 0
 * gives the default factory and 1 gives the view model store. Any other value gives the default
 * creation extras.
 */
package app.scanner2;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSupplier implements Function0 {
  public final int kind;
  /**
   * Typed as ComponentActivity, which declares all three getters, though the constructor only
   * accepts an AppCompatActivity.
   */
  public final ComponentActivity $this_discardStaleResultAndStartNewLookup;

  public ActivityViewModelSupplier(AppCompatActivity activity, int kind) {
    this.kind = kind;
    this.$this_discardStaleResultAndStartNewLookup = activity;
  }

  @Override
  public final Object invoke() {
    switch (kind) {

      case 0:
        return $this_discardStaleResultAndStartNewLookup.getDefaultViewModelProviderFactory();

      case 1:
        return $this_discardStaleResultAndStartNewLookup.getViewModelStore();

      default:
        return $this_discardStaleResultAndStartNewLookup.getDefaultViewModelCreationExtras();
    }
  }
}

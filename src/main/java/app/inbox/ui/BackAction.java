/*
 * Back handler for the inbox app bar. When neither back nor close is shown it pops the navigation
 * back stack; otherwise it calls the supplied onBack.
 */
package app.inbox.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class BackAction implements Function0 {
   public final boolean showBack;

   @Override
   public final Object invoke() {
      // E.g. showBack false with showClose true still goes to onBack; only both false pops.
      if (!showBack && !showClose) {
         viewModel.popBackStack();
      } else {
         onBack.invoke();
      }
      return Unit.INSTANCE;
   }

   public BackAction(final boolean showBack, final boolean showClose, final Function0 onBack
  , final NavHostController viewModel) {
      this.showBack = showBack;
      this.showClose = showClose;
      this.onBack = onBack;
      this.viewModel = viewModel;
   }

   public final boolean showClose;

   public final NavHostController viewModel;

   public final Function0 onBack;
}

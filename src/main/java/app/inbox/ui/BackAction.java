package app.inbox.ui;

import fy.z_2;

import ty.a_2;

import y8.j0_2;

public final class BackAction implements a_2 {
   public final boolean showBack;

   @Override
   public final Object invoke() {
      if (!showBack && !showClose) {
         viewModel.u();
      } else {
         onBack.invoke();
      }
      return z_2.a;
   }

   public BackAction(final boolean showBack, final boolean showClose, final a_2 onBack
  , final j0_2 viewModel) {
      this.showBack = showBack;
      this.showClose = showClose;
      this.onBack = onBack;
      this.viewModel = viewModel;
   }

   public final boolean showClose;

   public final j0_2 viewModel;

   public final a_2 onBack;
}

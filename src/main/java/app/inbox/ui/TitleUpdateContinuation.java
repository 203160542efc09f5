package app.inbox.ui;

import androidx.compose.runtime.MutableState;

import ez.y_2;

import fy.z_2;

import ky.c_2;

import my.i_2;

import ty.e_2;

/**
 * Coroutine body that sets titleState once, without suspending.
 */
public final class TitleUpdateContinuation extends i_2 implements e_2 {
   public final boolean showBack;

   @Override
   public final Object invoke(final Object o, final Object o2) {
      // create builds a fresh copy, so each invoke runs on its own instance; the scope argument is
      // ignored.
      final TitleUpdateContinuation continuation = (TitleUpdateContinuation) create((y_2) o, (c_2) o2);
      final z_2 unit = z_2.a;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final c_2 create(final Object value, final c_2 continuation) {
      return new TitleUpdateContinuation(showBack, showClose, titleText, subtitleText, titleState, continuation);
   }

   public TitleUpdateContinuation(final boolean showBack, final boolean showClose
   , final String titleText, final String subtitleText
   , final MutableState titleState, final c_2 continuation) {
      super(2, continuation);
      this.showBack = showBack;
      this.showClose = showClose;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.titleState = titleState;
   }

   @Override
   public final Object invokeSuspend(final Object o) {
      final ly.a_2 coroutine_suspended = ly.a_2.COROUTINE_SUSPENDED;
      ed.a_2.Y(o);
      final String title;
      // Same condition as BackAction: with no back and no close button, the subtitle text becomes
      // the title.
      if (!showBack && !showClose) {
         title = subtitleText;
      } else {
         title = titleText;
      }
      titleState.setValue(title);
      final z_2 result = z_2.a;
      return result;
   }

   public final String subtitleText;

   public final MutableState titleState;

   public final boolean showClose;

   public final String titleText;
}

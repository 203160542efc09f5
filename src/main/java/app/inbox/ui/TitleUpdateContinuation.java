/*
 * Coroutine body that picks the inbox title and writes it to a MutableState. With neither back nor
 * close shown it uses subtitleText; otherwise it uses titleText. create copies the captured values
 * into a new instance, and invoke runs create and then invokeSuspend once. It never suspends and
 * finishes with Unit.
 */
package app.inbox.ui;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TitleUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean showBack;

   @Override
   public final Object invoke(final Object o, final Object o2) {
      // invoke returns Unit whatever invokeSuspend returns; this matches because invokeSuspend
      // never suspends.
      final TitleUpdateContinuation continuation = (TitleUpdateContinuation) create((CoroutineScope) o, (Continuation) o2);
      final Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The scope argument is dropped; only the five captured values and the continuation move to
      // the new instance.
      return new TitleUpdateContinuation(showBack, showClose, titleText, subtitleText, titleState, continuation);
   }

   public TitleUpdateContinuation(final boolean showBack, final boolean showClose
   , final String titleText, final String subtitleText
   , final MutableState titleState, final Continuation continuation) {
      super(2, continuation);
      this.showBack = showBack;
      this.showClose = showClose;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.titleState = titleState;
   }

   @Override
   public final Object invokeSuspend(final Object o) {
      final CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(o);
      final String title;
      // E.g. showBack false and showClose false pick subtitleText; either flag true picks
      // titleText.
      if (!showBack && !showClose) {
         title = subtitleText;
      } else {
         title = titleText;
      }
      // Writing the snapshot state lets any composable that read titleState recompose with the new
      // title.
      titleState.setValue(title);
      final Unit result = Unit.INSTANCE;
      return result;
   }

   public final String subtitleText;

   public final MutableState titleState;

   public final boolean showClose;

   public final String titleText;
}

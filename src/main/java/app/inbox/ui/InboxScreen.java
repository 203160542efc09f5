/*
 * Composable body for the inbox app bar. Each run reads the title from titleState, builds a
 * remembered icon lambda around SwitchingContentLambda and a remembered BackAction, and packs them
 * with colours and string ids into a TransparentAppBarConfig for
 * NavigationComponents.showSelectionMenu. When Compose reports no change and skipping is allowed,
 * the whole group is skipped instead.
 */
package app.inbox.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.State;
import app.navigation4.NavigationComponents;
import app.navigation4.SwitchingContentLambda;
import app.navigation4.TransparentAppBarConfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import y2.p_2;

import androidx.navigation.NavHostController;

public final class InboxScreen implements Function2 {
   @Override
   public final Object invoke(final Object o1, final Object o2) {
      final Composer composer = (Composer) o1;
      final int changed = ((Integer) o2).intValue();
      final int it = changed & 1;
      // The low two bits of changed hold the parent's change state, and 2 means unchanged. The
      // body is skipped only when that holds and the composer permits skipping.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         final String value = (String) titleState.getValue();
         final long textColor = p_2.f;
         final long backgroundColor = p_2.b;
         String subtitle = titleText;
         final float shadowElevation = 4;
         final boolean showBack = InboxScreen.this.showBack;
         final SwitchingContentLambda mode = new SwitchingContentLambda(showBack, subtitle, subtitleState);
         // rememberComposableLambda keeps one lambda per call site under this key and updates it
         // with the current mode, so the icon is not rebuilt on each recomposition.
         final ComposableLambda appBarIcon = ComposableLambdaKt.rememberComposableLambda(-1915303426, true, mode, composer, 54);
         // Every changed and changedInstance call must run on each pass, in the same order, to
         // keep the composer's slots aligned. That is why the results are combined with | rather
         // than ||, which would short-circuit.
         boolean changedBack = composer.changed(showBack);
         final boolean showClose = InboxScreen.this.showClose;
         boolean changeClose = changedBack | composer.changed(showClose);
         final Function0 onBackCallback = InboxScreen.this.onBack;
         boolean changeBack = changeClose | composer.changed(onBackCallback);
         final NavHostController viewModel = InboxScreen.this.viewModel;
         changeBack |= composer.changedInstance(viewModel);
         Object callback = composer.rememberedValue();
         // A new BackAction is built when any of the four checks reported a change or composer.rememberedValue()
         // returned Composer.Companion.getEmpty(); otherwise the earlier object is reused.
         if (changeBack || callback == Composer.Companion.getEmpty()) {
            final Function0 dismissAfter = new BackAction(showBack,
                  showClose, onBackCallback, viewModel);
            composer.updateRememberedValue(dismissAfter);
            callback = dismissAfter;
         }
         // Text and background colours come from constants in p_2, and the shadow elevation is
         // fixed at 4.
         final TransparentAppBarConfig appBarConfig =
               InboxAppBarConfig.create(textColor, backgroundColor,
                     "inbox_screen_title", null,
                     "inbox_screen_back_button", appBarIcon, shadowElevation,
                     false, 0L, false,
                     (Function0) callback, null, null,
                     false, 128784);
         // The title read from titleState is passed here. Because the state was read during
         // composition, a later write to it recomposes this body.
         NavigationComponents.INSTANCE.showSelectionMenu(null, value, null, appBarConfig, null,
               composer, 384, 17);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public InboxScreen(final boolean showBack, final boolean showClose
   , final Function0 onBack
   , final NavHostController viewModel, final MutableState titleState, final String titleText, final State subtitleState) {
      this.showBack = showBack;
      this.showClose = showClose;
      this.onBack = onBack;
      this.viewModel = viewModel;
      this.titleState = titleState;
      this.titleText = titleText;
      this.subtitleState = subtitleState;
   }

   public final boolean showBack;

   public final boolean showClose;

   public final NavHostController viewModel;

   public final State subtitleState;

   public final String titleText;

   public final MutableState titleState;

   public final Function0 onBack;
}

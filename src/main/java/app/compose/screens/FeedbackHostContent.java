/*
 * Composable lambda for a feedback bottom sheet host, taking the Composer and the changed flags as
 * its two arguments. Kind 0 sets up a navigation controller, a sheet state, a remembered
 * visibility flag, the FeedbackViewModel, a derived configuration state and a LaunchedEffect keyed
 * on cacheKey. Only while the flag is true does it show the sheet, with a footer and a
 * FeedbackContent body wired to the same view model, controller and flag. Kind 1 calls
 * BeautyButtons.feedbackHost again with the same fields.
 */
package app.compose.screens;

import android.content.res.Configuration;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.callbacks.BeautyButtons;
import app.coroutine.DispatchAction;
import coroutine.ViewModelOwnerUtils;
import app.feedback2.FeedbackViewModel;
import app.install.AppStoreLinks;
import app.lambdas.DispatchingLambda;
import ae.SuspendTask;

import androidx.navigation.compose.NavHostControllerKt;
import app.topbar.t2_2;

import app.ui.fonts.ScreenActionFunction;

import kotlin.Unit;

import x3.m_2;

import y2.h0_2;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class FeedbackHostContent implements Function2 {

    public final int kind;
    public final long cacheKey;
    public final Function0 onNavigate;
    public final AppStoreLinks screenOwner;

    /**
     * The trailing int is not stored. This form always sets kind 1, the delegating branch.
     */
    public FeedbackHostContent(long cacheKey, Function0 onNavigate, AppStoreLinks screenOwner, int i) {
        this.kind = 1;
        this.cacheKey = cacheKey;
        this.onNavigate = onNavigate;
        this.screenOwner = screenOwner;
    }

    /**
     * Sets kind 0, the branch that builds the sheet.
     */
    public FeedbackHostContent(long cacheKey, Function0 onNavigate, AppStoreLinks screenOwner) {
        this.kind = 0;
        this.cacheKey = cacheKey;
        this.onNavigate = onNavigate;
        this.screenOwner = screenOwner;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // The body runs unless the two low bits of changed equal 2 and the composer allows
                // skipping. In that case skipToGroupEnd keeps what was composed before.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
                    // The current back stack entry is read as State, so a navigation change
                    // recomposes this lambda and reaches the changed() check for the derived
                    // state.
                    State backStackEntry = androidx.compose.runtime.SnapshotStateKt.collectAsState(navController.getCurrentBackStackEntryFlow(), null, null, composer, 48, 2);
                    SheetState sheetState = t2_2.f(6, 2, composer);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The value from L() is replaced and passed to i0 only when it equals the
                    // marker Composer.Companion.getEmpty(). The same pattern repeats below.
                    if (remembered == empty) {
                        remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(remembered);
                    }
                    MutableState visibleState = (MutableState) remembered;
                    // Opens the first of two nested replaceable groups, which the two
                    // endReplaceGroup calls close once the view model is resolved. Removing either
                    // side leaves the group stack unbalanced.
                    composer.startReplaceableGroup(1890788296);
                    ViewModelStoreOwner viewModelStoreOwner = q6.a_2.a(composer);
                    // Composition fails here when no ViewModelStoreOwner is provided, before any
                    // view model is requested.
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    androidx.lifecycle.ViewModelProvider.Factory scope = ViewModelOwnerUtils.viewModelScope(viewModelStoreOwner, composer);
                    composer.startReplaceableGroup(1729797275);
                    // Owners that implement HasDefaultViewModelProviderFactory supply their own creation extras. Other owners use
                    // p6.a_2.b.
                    CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                            : p6.a_2.b;
                    // Resolves FeedbackViewModel for this owner with the factory and creation
                    // extras chosen above.
                    ViewModel resolved = vy.a_2.h0(FeedbackViewModel.class, viewModelStoreOwner, scope, creationExtras, composer);
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    FeedbackViewModel viewModel = (FeedbackViewModel) resolved;
                    Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                    // The non-short-circuit | makes both changed() calls run on every pass, so
                    // each input is recorded in the slot table. With ||, a true first result would
                    // skip the second call.
                    boolean inputsChanged = composer.changed((NavBackStackEntry) backStackEntry.getValue()) | composer.changed(configuration);
                    Object derived = composer.rememberedValue();
                    // The derived state is rebuilt on first composition and whenever the back
                    // stack entry or the configuration changes.
                    if (inputsChanged || derived == empty) {
                        derived = androidx.compose.runtime.SnapshotStateKt.derivedStateOf(new DispatchAction(navController, 10, configuration));
                        composer.updateRememberedValue(derived);
                    }
                    State configurationState = (State) derived;
                    // LaunchedEffect restarts its task whenever cacheKey changes. The task itself
                    // is remembered once, with visibleState.
                    Long key = cacheKey;
                    Object effect = composer.rememberedValue();
                    if (effect == empty) {
                        effect = new SuspendTask(visibleState, null, 3);
                        composer.updateRememberedValue(effect);
                    }
                    androidx.compose.runtime.EffectsKt.LaunchedEffect(key, (Function2) effect, composer, 0);
                    // Everything below runs only while visibleState is true, and it starts as
                    // FALSE.
                    // The sheet's slots sit in a group of their own, as the content shown only while visible.
                    composer.startReplaceGroup(-1530958574);
                    // Unboxing would throw on null, but the state is created above holding FALSE.
                    if ((Boolean) visibleState.getValue()) {
                        Object pointerHandler = composer.rememberedValue();
                        if (pointerHandler == empty) {
                            pointerHandler = new ScreenActionFunction(7);
                            composer.updateRememberedValue(pointerHandler);
                        }
                        Function1 pointerInputHandler = (Function1) pointerHandler;
                        Modifier modifier = m_2.b(Modifier.Companion, false, pointerInputHandler);
                        long scrimColor = y2.p_2.b(0.2F, y2.p_2.b);
                        long contentColor = y2.p_2.f;
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Function0 onNavigate = this.onNavigate;
                        // Same | pattern as above: all three checks run, so each one records its
                        // input.
                        boolean callbacksChanged = viewModelChanged | composer.changed(onNavigate) | composer.changedInstance(navController);
                        Object dismiss = composer.rememberedValue();
                        if (callbacksChanged || dismiss == empty) {
                            // This four-argument constructor sets kind 3. That branch hides the
                            // sheet, resets the view model flags, calls onNavigate and steps back
                            // from feedback routes.
                            dismiss = new FeedbackOnboardingAction(viewModel, onNavigate, navController, visibleState);
                            composer.updateRememberedValue(dismiss);
                        }
                        Function0 onDone = (Function0) dismiss;
                        // The footer gets the derived configuration state, so it follows changes
                        // to the back stack entry and the configuration.
                        n2.c_2 footer = n2.d_2.e(-658532893, new DispatchingLambda(configurationState, 13), composer);
                        // The body shares viewModel, onNavigate, visibleState and navController
                        // with the dismiss action, so both act on the same sheet and back stack.
                        n2.c_2 body = n2.d_2.e(545546576,
                                new FeedbackContent(viewModel, onNavigate, visibleState, navController, screenOwner, 0), composer);
                        // onDone is the dismiss callback handed to the sheet. The trailing int
                        // arguments are Compose flag values.
                        t2_2.a(onDone, modifier, sheetState, 0.0F, false, h0_2.a, scrimColor, contentColor, 0.0F, 0L, footer,
                                null, null, body, composer, 14352384, 3078, 6936);
                    }
                    // Closes the group opened before the visibility check. It must run whether or
                    // not the sheet was shown.
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(513);
                // Calls the composable again with the held fields and flags derived from 513 by
                // updateChangedFlags.
                BeautyButtons.feedbackHost(
                        cacheKey,
                        onNavigate,
                        screenOwner,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}

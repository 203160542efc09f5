/*
 * Reruns one of many composable calls. Each instance stores up to three arguments and the caller's
 * changed flags. invoke(composer, changed) casts those arguments back to the types its kind
 * expects and makes the call with the given composer. The integer passed to invoke is unboxed but
 * not used, because the flags come from field f. Most kinds pass updateChangedFlags(changed | 1),
 * which sets the low force bit. As y0_2.e shows, that bit defeats the skip test, so the body runs
 * again. Every kind returns Unit.
 */
package androidx.compose.foundation.lazy.layout;

import app.zenmetor.SylaRexKt;

import androidx.compose.runtime.State;

import app.main.bridge.CameraCallback;
import app.shared.util.SharedUtils;
import app.topbar.ToggleController;
import app.topbar.TopBarState;

import box.BoxSpec;
import app.ui.components.LayoutKt;

import content.ColorSpec;

import app.coroutines.BottomSheetComponents;
import app.coroutines.ProductScannerDialogs;

import flow.DataFlow;

import functions.Callback;
import functions.SuspendFunction2;
import functions.ValueCallback;

import java.util.List;

import media.MediaResource;
import app.dispatch8.TrackingReader;

import model.SkinTypeState;

import modifier.ModifierChain;
import modifier.Placement;

import owners.StateOwner;

import app.utils2.Utils;

import platform.PlatformContext;

import saveable.StateHolderImpl;

import screens.FlowScreens;

import sheet.ToggleLayouts;

import style.HeaderStyle;

import app.deeplink.DefaultContents;
import app.deeplink.MediaViews;

import app.ui.screens.BaseEncoder;

import viewmodel.ViewModelResolver;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwner;

public final class y_2 implements SuspendFunction2 {
    /**
     * Changed flags captured when the call was first made; kinds 0, 2 and 5 pass this value as an
     * ordinary argument instead.
     */
    public final int f;
    /**
     * g, e and h hold the first, second and third stored arguments, and each constructor decides
     * which call they belong to.
     */
    public final Object g;
    /**
     * Kind selector for invoke. Any value without its own case, such as 18, reaches the
     * ViewModelResolver.Provide branch.
     */
    public final int a;
    public final Object e;
    public final Object h;

    /**
     * Main form, with the kind second and then the three objects stored as g, e and h. y0_2.e
     * builds kind 1 this way with (changed, 1, this, key, content).
     */
    public y_2(int changed, int kind, Object first, Object second, Object third) {
        this.a = kind;
        this.g = first;
        this.e = second;
        this.h = third;
        this.f = changed;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.a;
        int changed = this.f;
        Object third = this.h;
        Object second = this.e;
        Unit unit = Unit.INSTANCE;
        Object first = this.g;
        switch (kind) {
            case 0: {
                // Here f goes to l_2.d as an argument between the second and third objects, and
                // the flags are fixed at updateChangedFlags(1) instead of being derived from f.
                a0_2 itemProvider = (a0_2) first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                l_2.d(itemProvider, this.e, this.f, this.h, composer, updated);
                return unit;
            }
            case 1: {
                // Reached from the restart scope in y0_2.e: first is that holder, second is the
                // key and third is the content, so the rerun calls the same method with the force
                // bit added.
                y0_2 holder = (y0_2) first;
                ColorSpec content = (ColorSpec) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                holder.e(second, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 2: {
                ModifierChain modifier = (ModifierChain) first;
                BoxSpec box = (BoxSpec) second;
                ValueCallback callback = (ValueCallback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 2 also uses the fixed updateChangedFlags(1) and passes f as a trailing
                // argument, in the layout set by the last constructor.
                LayoutKt.ContentBoxWithDefaults(modifier, box, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.f);
                return unit;
            }
            case 3: {
                BoxSpec box = (BoxSpec) first;
                ModifierChain modifier = (ModifierChain) second;
                ColorSpec content = (ColorSpec) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                LayoutKt.ContentBox(box, modifier, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 4: {
                // The controller, state and content match the four-argument constructor that fixes
                // kind 4.
                ToggleController toggleController = (ToggleController) first;
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) second;
                ColorSpec content = (ColorSpec) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                ToggleLayouts.Content(toggleController, state, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 5: {
                ProductScannerDialogs productScannerDialogs = (ProductScannerDialogs) first;
                ModifierChain modifier = (ModifierChain) second;
                Callback onClick = (Callback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The flags here are built from the constant 3079 instead of f, and f goes to
                // ActionButton as its second argument.
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3079);
                productScannerDialogs.ActionButton(modifier, this.f, onClick, composer, updated);
                return unit;
            }
            case 6: {
                // Kinds 6 to 10 follow one pattern: the three stored objects are passed in order,
                // with flags from changed | 1.
                String title = (String) first;
                HeaderStyle style = (HeaderStyle) second;
                Callback onClose = (Callback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                BottomSheetComponents.BottomSheetHeader(title, style, onClose, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 7: {
                DataFlow dataFlow = (DataFlow) first;
                TopBarState topBarState = (TopBarState) second;
                Callback callback = (Callback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                FlowScreens.Content(dataFlow, topBarState, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 8: {
                SkinTypeState skinTypeState = (SkinTypeState) first;
                List list = (List) second;
                Callback callback = (Callback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                SylaRexKt.SkinTypeSection(skinTypeState, list, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 9: {
                CameraCallback cameraCallback = (CameraCallback) first;
                // second is an Object[] of keys, handed to Provide as a single argument.
                Object[] keys = (Object[]) second;
                ValueCallback callback = (ValueCallback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                cameraCallback.Provide(keys, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 10: {
                ModifierChain modifier = (ModifierChain) first;
                Callback firstCallback = (Callback) second;
                Callback secondCallback = (Callback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                Utils.PermissionSettingsScreen(modifier, firstCallback, secondCallback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 11: {
                ColorSpec content = (ColorSpec) first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unlike the other kinds, the force bit is OR-ed after updateChangedFlags(changed)
                // instead of into its input. second and third reach render as plain objects.
                content.render(second, third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return unit;
            }
            case 12: {
                // Kind 12 keeps the key in e and the lifecycle owner in g, so the key becomes the
                // first argument to BindLifecycle.
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                ValueCallback callback = (ValueCallback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                SharedUtils.BindLifecycle(second, lifecycleOwner, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 13: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                StateOwner stateOwner = (StateOwner) second;
                ValueCallback callback = (ValueCallback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                SharedUtils.BindLifecycleEffect(lifecycleOwner, stateOwner, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 14: {
                // Same restart pattern as kind 1, but for StateHolderImpl: second is the key and
                // third is the content.
                StateHolderImpl stateHolder = (StateHolderImpl) first;
                ColorSpec content = (ColorSpec) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                stateHolder.e(second, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 15: {
                MediaResource resource = (MediaResource) first;
                TrackingReader trackingReader = (TrackingReader) second;
                Callback callback = (Callback) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                MediaViews.Preview(resource, trackingReader, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 16: {
                ModifierChain modifier = (ModifierChain) first;
                androidx.compose.runtime.t1_2 state = (androidx.compose.runtime.t1_2) second;
                ColorSpec defaultContent = DefaultContents.content;
                ColorSpec content = (ColorSpec) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored modifier, t1_2 state and content are passed in that order, as stored
                // by the kind-16 constructor.
                BaseEncoder.LazyContentProvider(modifier, state, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 17: {
                State state = (State) first;
                Callback callback = (Callback) second;
                ModifierChain modifier = (ModifierChain) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The state comes from first and the modifier from third, the reverse of the
                // modifier-first order that kinds 2 and 10 use.
                com.google.common.util.concurrent.a_2.i(state, callback, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            default: {
                PlatformContext platformContext = (PlatformContext) first;
                Placement placement = (Placement) second;
                ColorSpec content = (ColorSpec) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                ViewModelResolver.Provide(platformContext, placement, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
        }
    }

    /**
     * Fixes kind 4, matching the ToggleLayouts.Content branch of invoke.
     */
    public y_2(ToggleController toggleController, androidx.compose.runtime.MutableState state, ColorSpec content, int changed) {
        this.a = 4;
        this.g = toggleController;
        this.e = state;
        this.h = content;
        this.f = changed;
    }

    /**
     * Fixes kind 12 and stores the key as second, so invoke passes it first to BindLifecycle.
     */
    public y_2(Object key, LifecycleOwner lifecycleOwner, ValueCallback callback, int changed) {
        this.a = 12;
        this.e = key;
        this.g = lifecycleOwner;
        this.h = callback;
        this.f = changed;
    }

    /**
     * General form that takes the kind last; changed goes to f, and the three objects keep their
     * first-second-third order.
     */
    public y_2(Object first, Object second, Object third, int changed, int unused, int kind) {
        this.a = kind;
        this.g = first;
        this.e = second;
        this.f = changed;
        this.h = third;
    }

    /**
     * Fixes kind 16 for BaseEncoder.LazyContentProvider.
     */
    public y_2(ModifierChain modifier, androidx.compose.runtime.t1_2 state, ColorSpec content, int changed) {
        this.a = 16;
        ColorSpec defaultContent = DefaultContents.content;
        this.g = modifier;
        this.e = state;
        this.h = content;
        this.f = changed;
    }

    /**
     * Fixes kind 2; the last int becomes f, which kind 2 passes as a trailing argument instead of
     * as flags.
     */
    public y_2(ModifierChain modifier, BoxSpec box, ValueCallback callback, int unused, int changed) {
        this.a = 2;
        this.g = modifier;
        this.e = box;
        this.h = callback;
        this.f = changed;
    }
}

/*
 * Runs one of seven small reactions to a Boolean, chosen by mode and applied to the subject
 * object. The reactions are keeping an activity's screen on, writing a settings flag, enabling a
 * back callback, dismissing a tooltip, toggling analysis and audio suppression, activating a
 * colour theme, or calling a callback. invoke builds a fresh instance through create and runs
 * invokeSuspend on it at once. No branch suspends, so the call finishes in one step and returns
 * Unit. Modes 0, 1 and 3 take the Boolean from the argument to create, and the other modes carry
 * it in from construction.
 */
package app.skincare.ui;

import android.app.Activity;
import androidx.lifecycle.ViewModelKt;
import android.view.Window;


import app.tordelio.AnalysisCoroutine;
import app.tordelio.SylaRexViewModel;
import androidx.compose.material3.TooltipState;
import app.audio.AudioInstructionScheduler;
import app.audio.AudioInstructionStateRepository;

import com.talsarex.main.ui.settings.SettingsUiState;
import com.talsarex.main.ui.settings.SettingsViewModel;
import com.talsarex.skin_care.ui.SkinCareActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.compose.PredictiveBackAccess;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.ColorTheme;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * mode decides both the type that subject is cast to and which branch of create, invoke and
 * invokeSuspend runs. A mode outside 0 to 5 falls to the default branch, which treats subject as a
 * Function0.
 */
public final class SkinCareCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final Object subject;
    /**
     * enabled is not final because modes 0, 1 and 3 set it in create after construction.
     */
    public boolean enabled;

    public SkinCareCoroutine(Object subject, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.subject = subject;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (mode) {
            case 0: {
                SkinCareCoroutine coroutine = new SkinCareCoroutine((SkinCareActivity) subject, completion, 0);
                // For modes 0, 1 and 3 the value must be a Boolean, and a null value throws on
                // unboxing.
                coroutine.enabled = ((Boolean) value).booleanValue();
                return coroutine;
            }
            case 1: {
                SkinCareCoroutine coroutine = new SkinCareCoroutine((SettingsViewModel) subject, completion, 1);
                coroutine.enabled = ((Boolean) value).booleanValue();
                return coroutine;
            }
            case 2:
                // Modes 2, 4, 5 and 6 ignore the value and copy this instance's enabled instead.
                return new SkinCareCoroutine((OnBackPressedCallback) subject, this.enabled, completion, 2);
            case 3: {
                SkinCareCoroutine coroutine = new SkinCareCoroutine((TooltipState) subject, completion, 3);
                coroutine.enabled = ((Boolean) value).booleanValue();
                return coroutine;
            }
            case 4:
                return new SkinCareCoroutine((SylaRexViewModel) subject, this.enabled, completion, 4);
            case 5:
                return new SkinCareCoroutine(this.enabled, (ColorTheme) subject, completion, 5);
            default:
                return new SkinCareCoroutine(this.enabled, (Function0) subject, completion, 6);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (mode) {
            case 0: {
                Boolean flag = (Boolean) value;
                // booleanValue fails fast on a null argument before any instance is created.
                flag.booleanValue();
                SkinCareCoroutine coroutine = (SkinCareCoroutine) create(flag, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                Boolean flag = (Boolean) value;
                flag.booleanValue();
                SkinCareCoroutine coroutine = (SkinCareCoroutine) create(flag, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                // The scope is passed only to satisfy create's signature, and create does not read
                // it for this mode.
                SkinCareCoroutine coroutine = (SkinCareCoroutine) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                Boolean flag = (Boolean) value;
                flag.booleanValue();
                SkinCareCoroutine coroutine = (SkinCareCoroutine) create(flag, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                SkinCareCoroutine coroutine = (SkinCareCoroutine) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                SkinCareCoroutine coroutine = (SkinCareCoroutine) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                SkinCareCoroutine coroutine = (SkinCareCoroutine) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object subject = this.subject;
        switch (mode) {
            case 0: {
                Activity activity = (SkinCareActivity) subject;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // 128 keeps the screen on while enabled
                if (enabled) {
                    // When the activity has no window, the flag change is skipped rather than
                    // failing.
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.addFlags(128);
                    }
                } else {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(128);
                    }
                }
                return unit;
            }
            case 1: {
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // The copy keeps every field of the current state and replaces only the third
                // argument with enabled. If another writer changes the flow between getValue and
                // compareAndSet, the loop reads the value again.
                MutableStateFlow stateFlow = ((SettingsViewModel) subject).getMutableUiState();
                Object value;
                // Retry until the state update is applied atomically
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, ((SettingsUiState) value).copy(((SettingsUiState) value).getSelectedCountryDisplayName(), ((SettingsUiState) value).getShouldShowPushSettings(), enabled, ((SettingsUiState) value).getShouldShowDevSettings(), ((SettingsUiState) value).getShouldEnableCountrySelection(), ((SettingsUiState) value).getAppInfo(), ((SettingsUiState) value).getAdditionalDevInfo(), ((SettingsUiState) value).getShouldHideCountrySelection())));
                return unit;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                OnBackPressedCallback toggle = (OnBackPressedCallback) subject;
                boolean enabled = this.enabled;
                // Only when turning the callback off, while PredictiveBackAccess.isActive reports
                // false and the callback is still enabled, is a non-null back instance cancelled
                // first.
                if (!enabled && !PredictiveBackAccess.isActive(toggle) && toggle.isEnabled()) {
                    Object camera = PredictiveBackAccess.onBackInstance(toggle);
                    if (camera != null) {
                        PredictiveBackAccess.cancel(camera);
                    }
                }
                // setEnabled runs in every case and after any cancel, so the callback always ends
                // up matching enabled.
                toggle.setEnabled(enabled);
                return unit;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Only a false value acts, and true leaves the tooltip as it is.
                if (!this.enabled) {
                    ((TooltipState) subject).dismiss();
                }
                return unit;
            }
            case 4: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                SylaRexViewModel viewModel = (SylaRexViewModel) subject;
                boolean flag = this.enabled;
                if (flag) {
                    viewModel.getClass();
                    // Analysis is launched in the view model's scope and runs on its own, and this
                    // branch does not wait for it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, new AnalysisCoroutine(viewModel, null, 2), 3);
                }
                AudioInstructionScheduler scheduler = viewModel.getAudioInstructionPlayer();
                AudioInstructionStateRepository repository = scheduler.getAudioInstructionActiveStateRepository();
                MutableStateFlow suppressed = repository.getSuppressed();
                Boolean value = (Boolean) flag;
                suppressed.getClass();
                // The suppressed flow gets the same flag before refreshActiveState is called, so
                // the refresh sees the new value.
                suppressed.setValue(value);
                repository.refreshActiveState();
                if (flag) {
                    // The scheduler is stopped after the suppressed state is set, so a true value
                    // leaves it both suppressed and stopped.
                    scheduler.stop();
                }
                return unit;
            }
            case 5: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // A false value does nothing, so the theme is never deactivated here.
                if (this.enabled) {
                    ColorTheme.activate((ColorTheme) subject);
                }
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Mode 6 and any unknown mode call the stored Function0 only when the value is
                // true.
                if (this.enabled) {
                    ((Function0) subject).invoke();
                }
                return unit;
            }
        }
    }

    /**
     * Used by modes 2 and 4, where enabled is fixed when the instance is built.
     */
    public SkinCareCoroutine(Object subject, boolean enabled, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.subject = subject;
        this.enabled = enabled;
    }

    /**
     * Sets the same fields as the constructor above in a different parameter order, and create
     * uses it for modes 5 and 6.
     */
    public SkinCareCoroutine(boolean enabled, Object subject, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.enabled = enabled;
        this.subject = subject;
    }
}

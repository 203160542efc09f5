/*
 * Maps an integer kind to one action on a MakeupViewModel behind Kotlin's Function0. Kind 0
 * launches a coroutine, kinds 1 and 2 close the done dialog, and kind 4 starts the camera session.
 * Kind 3 returns a new kind-5 action, and kind 5 or any other value returns the session's makeup
 * engine or null.
 */
package app.seldaro.lambda;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.makeup.RenderState;

import ae.SuspendTask;

import app.makeup.session.DefaultCameraHandle;
import app.makeup.session.CameraHandle;
import app.makeup.session.MakeupSession;

import kotlin.jvm.functions.Function0;

import app.makeup2.MakeupViewModel;

/** Parameterless actions on the {@link MakeupViewModel}, selected by {@code kind}. */
public final class ViewModelAction implements Function0 {
    /** Selects which action {@link #invoke()} runs. */
    public final int kind;
    public final MakeupViewModel viewModel;

    public ViewModelAction(MakeupViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The launch returns at once while the SuspendTask runs in viewModelScope, which
                // cancels it when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new SuspendTask(viewModel, null, 21));
                return Unit.INSTANCE;
            case 1:
                viewModel.doneDialogShowing.setValue(false);
                return Unit.INSTANCE;
            case 2:
                viewModel.doneDialogShowing.setValue(false);
                return Unit.INSTANCE;
            case 3:
                // Nothing runs now; the returned action reaches the default case when it is
                // invoked later.
                return new ViewModelAction(viewModel, 5);
            case 4:
                MakeupSession session = viewModel.session;
                // Once running is true, further calls do nothing. If getEngine() returns null,
                // running stays false, so a later call can try again.
                if (!session.running) {
                    DefaultCameraHandle controller = (DefaultCameraHandle) session.getEngine();
                    if (controller != null) {
                        controller.getMakeupEngine().startRunningWithCamera(session.getContext());
                        // The flag is set only after startRunningWithCamera returns, so an
                        // exception from that call leaves running false.
                        session.running = true;
                        // Atomically switches the render state to RENDERING
                        MutableStateFlow renderState = session.getStatus();
                        Object current;
                        // The loop rereads and retries because another writer may change the value
                        // between getValue and compareAndSet; it ends with RENDERING set, whatever
                        // the previous value was.
                        do {
                            current = renderState.getValue();
                        } while (!renderState.compareAndSet(current, RenderState.RENDERING));
                    }
                }
                return Unit.INSTANCE;
            default:
                DefaultCameraHandle eng = (DefaultCameraHandle) viewModel.session.getEngine();
                return eng != null ? eng.getMakeupEngine() : null;
        }
    }
}

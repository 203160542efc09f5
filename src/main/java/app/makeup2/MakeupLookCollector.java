/*
 * Coroutine body for two flow collectors of MakeupViewModel: case 0 takes the latest makeup look,
 * and case 1 takes the render state. invoke builds a fresh instance via create, holding the
 * emitted value in input, then runs invokeSuspend once. That body never suspends, so invoke
 * returns Unit directly. A look reaches the engine only while the session is RENDERING, so case 1
 * calls applyMakeupLook when rendering begins.
 */
package app.makeup2;

import com.selverel.mfemakeupkit.effects.MFEMakeupLook;

import lang.Unit;

import app.beauty.MakeupController;

import app.makeup.RenderState;

import app.makeup.session.CameraController;
import app.makeup.session.CameraHandle;
import app.makeup.session.MakeupSession;

import result.ResultKt;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

    /**
     * Case 0 applies the current makeup look while rendering, or clears it when the look is null.
     * Other cases notify the view model once rendering starts.
     */
    public final class MakeupLookCollector extends SuspendLambda implements SuspendFunction2 {

        /**
         * The value emitted to this instance, set by create: an MFEMakeupLook, possibly null, for
         * case 0, and a RenderState otherwise.
         */
        public Object input;
        public final int caseIndex;
        public final MakeupViewModel owner;

        public MakeupLookCollector(MakeupViewModel owner, Continuation continuation, int caseIndex) {
            super(2, continuation);
            this.caseIndex = caseIndex;
            this.owner = owner;
        }

        @Override
        public Continuation create(Object obj, Continuation continuation) {
            // Any non-zero caseIndex becomes 1 in the new instance; the owner is shared with it,
            // not duplicated.
            switch (this.caseIndex) {
                case 0: {
                    MakeupLookCollector worker = new MakeupLookCollector(this.owner, continuation, 0);
                    worker.input = obj;
                    return worker;
                }
                default: {
                    MakeupLookCollector worker = new MakeupLookCollector(this.owner, continuation, 1);
                    worker.input = obj;
                    return worker;
                }
            }
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            switch (this.caseIndex) {
                case 0: {
                    MakeupLookCollector worker = (MakeupLookCollector) create((MFEMakeupLook) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    worker.invokeSuspend(unit);
                    return unit;
                }
                default: {
                    MakeupLookCollector worker = (MakeupLookCollector) create((RenderState) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    worker.invokeSuspend(unit);
                    return unit;
                }
            }
        }

        @Override
        public Object invokeSuspend(Object obj) {
            MakeupViewModel viewModel = this.owner;
            switch (this.caseIndex) {
                case 0: {
                    MakeupSession session = viewModel.makeupSession;
                    MFEMakeupLook look = (MFEMakeupLook) this.input;
                    CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the resume value carries a failure, before any engine call is
                    // made.
                    ResultKt.throwOnFailure(obj);
                    if (look != null) {
                        session.getClass();
                        // A non-null look is applied only while the session is RENDERING and a
                        // renderer exists; otherwise this branch does nothing.
                        if (session.statusFlow.delegate.getValue() == RenderState.RENDERING) {
                            MakeupController renderer = session.renderer;
                            if (renderer != null) {
                                // Sets the intensity on the emitted look object itself, so every
                                // holder of that instance sees 0.7 afterwards.
                                look.intensity = 0.7f;
                                CameraController camera = (CameraController) (CameraHandle) renderer.camera;
                                camera.getClass();
                                camera.engine.setMakeupLook(look);
                            }
                        }
                    } else {
                        // A null look clears the engine's look whatever the render state, provided
                        // a renderer is attached.
                        MakeupController renderer = session.renderer;
                        if (renderer != null) {
                            ((CameraController) (CameraHandle) renderer.camera).engine.clearMakeupLook();
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    RenderState state = (RenderState) this.input;
                    CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Only a change to RENDERING triggers reapplying the look; all other states
                    // are ignored.
                    if (state == RenderState.RENDERING) {
                        viewModel.applyMakeupLook();
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }

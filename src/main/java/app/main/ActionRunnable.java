/*
 * Runs one of six unrelated zero-argument actions on a target object, chosen by caseIndex. The
 * target must have the type that its case casts to, or invoke throws ClassCastException. Every
 * case except 2 returns Unit.
 */
package app.main;

import android.view.ViewGroup;

import app.makeup.RenderState;

import app.makeup.session.MakeupSession;

import app.splash.MainScreenBinding;

import app.topbar2.OssLicensesCompanion;

import activity.InjectionTarget;

import com.talsarex.main.ui.oss.OssLicensesActivity;
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity;

import scope.CoroutineScope;

import lang.Unit;

import functions.Callback;

import modifier.ModifierChain;
import modifier.ModifierState;
import modifier.SpacingDefaults;

public final class ActionRunnable implements Callback {
    /**
     * Selects the action: 0 to 4 each have their own case, and any other value falls to the
     * default back-press branch.
     */
    public final int caseIndex;
    public final Object target;

    public ActionRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                MainScreenBinding binding = (MainScreenBinding) target;
                // Detaches headerCompose from its parent; a parent that is null or not a ViewGroup
                // leaves the view where it is.
                Object obj = binding.headerCompose.getParent();
                ViewGroup parent = obj instanceof ViewGroup ? (ViewGroup) obj : null;
                if (parent != null) {
                    parent.removeView(binding.headerCompose);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                OssLicensesActivity activity = (OssLicensesActivity) target;
                OssLicensesCompanion companion = OssLicensesActivity.Companion;
                activity.finish();
                return Unit.INSTANCE;
            }
            case 2: {
                return SpacingDefaults.wrap(((CoroutineScope) target).current());
            }
            case 3: {
                ModifierState scope = (ModifierState) target;
                ModifierChain chain = scope.chain;
                // Copies the chain's current duration into the state, falling back to 0 when no
                // chain is attached.
                scope.duration = chain != null ? ((Number) chain.durationState.getValue()).longValue() : 0L;
                return Unit.INSTANCE;
            }
            case 4: {
                MakeupSession session = (MakeupSession) target;
                Object state;
                // Compare-and-set retry loop: status is reread until the swap succeeds, so a
                // concurrent write is never silently overwritten. RENDERING is kept as it is; any
                // other state, including READY itself, becomes READY.
                do {
                    state = session.status.getValue();
                } while (!session.status.compareAndSet(state, (RenderState) state == RenderState.RENDERING ? RenderState.RENDERING : RenderState.READY));
                return Unit.INSTANCE;
            }
            default: {
                InjectionTarget activity = (InStoreDetectionDevActivity) target;
                int i = InStoreDetectionDevActivity.NO_FLAGS;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        }
    }
}

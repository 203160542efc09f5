/*
 * Handles the two buttons of the push confirmation dialog: kind 0 records acceptance, any other
 * kind records refusal, and the clicked button index is ignored. Each click first moves the view
 * model source's push permission state machine with the accept or deny marketing campaign event.
 * It then always dispatches a NativeToWebEvent.PushPermissionDecision carrying true or false.
 */
package cyletra;

import android.content.DialogInterface;

import app.navigation2.EventDispatcher;

import com.talsarex.base.web_interop.event.NativeToWebEvent;
import com.talsarex.push.ui.cyletra.PushConfirmationDialogFragment;

import consent.AcceptMarketingCampaign;
import consent.DenyMarketingCampaign;

import push.permission.PushPermissionStateMachine;

public final class PushPermissionClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means accept; every other value means deny.
     */
    public final int kind;
    public final PushConfirmationDialogFragment fragment;

    public PushPermissionClickListener(PushConfirmationDialogFragment pushConfirmationDialogFragment, int i) {
        this.kind = i;
        this.fragment = pushConfirmationDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                PushConfirmationDialogFragment pushConfirmationDialogFragment = this.fragment;
                EventViewModel eventViewModel = (EventViewModel) pushConfirmationDialogFragment.getViewModel();
                // Without a source the state machine step is skipped, but the decision event below
                // is still dispatched.
                if (eventViewModel.getSource() != null) {
                    ((PushPermissionStateMachine) eventViewModel.getSource().getStateMachine()).transition(AcceptMarketingCampaign.instance);
                }
                EventDispatcher.dispatch(new NativeToWebEvent.PushPermissionDecision(true));
                return;
            default:
                PushConfirmationDialogFragment pushConfirmationDialogFragment2 = this.fragment;
                EventViewModel eventViewModel2 = (EventViewModel) pushConfirmationDialogFragment2.getViewModel();
                if (eventViewModel2.getSource() != null) {
                    ((PushPermissionStateMachine) eventViewModel2.getSource().getStateMachine()).transition(DenyMarketingCampaign.instance);
                }
                EventDispatcher.dispatch(new NativeToWebEvent.PushPermissionDecision(false));
                return;
        }
    }
}

package interaction;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps the list of open interactions and publishes whether any remain. Mode 0 tracks presses;
 * other modes track the validator, query and consumer types.
 */
public final class InteractionCollector implements FlowCollector {
    public final int mode;
    public final ArrayList interactions;
    public final MutableState hasActive;

    public InteractionCollector(ArrayList interactions, MutableState hasActive, int mode) {
        this.mode = mode;
        this.interactions = interactions;
        this.hasActive = hasActive;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                DispatchAction action = (DispatchAction) obj;
                if (action instanceof PressEnter) {
                    this.interactions.add(action);
                } else if (action instanceof PressExit) {
                    // Removal uses the stored start reference, so an exit whose start was never
                    // added changes nothing.
                    this.interactions.remove(((PressExit) action).start);
                }
                this.hasActive.setValue(Boolean.valueOf(!this.interactions.isEmpty()));
                return Unit.INSTANCE;
            default:
                DispatchAction action2 = (DispatchAction) obj;
                // Start actions are added. Query and ConfigurationSetConsumer remove their target,
                // leaving hasActive true while any start remains.
                if (action2 instanceof AudioInstructionIssueValidator) {
                    this.interactions.add(action2);
                } else if (action2 instanceof Query) {
                    this.interactions.remove(((Query) action2).target);
                } else if (action2 instanceof ConfigurationSetConsumer) {
                    this.interactions.remove(((ConfigurationSetConsumer) action2).target);
                }
                this.hasActive.setValue(Boolean.valueOf(true ^ this.interactions.isEmpty()));
                return Unit.INSTANCE;
        }
    }
}

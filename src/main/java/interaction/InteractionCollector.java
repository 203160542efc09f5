package interaction;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps the list of open interactions and publishes whether any remain. Mode 0 tracks presses;
 * other modes track FocusEnter and its FocusExit and FocusCancel.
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
                Interaction action = (Interaction) obj;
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
                Interaction action2 = (Interaction) obj;
                // Start actions are added. FocusExit and FocusCancel remove their start,
                // leaving hasActive true while any start remains.
                if (action2 instanceof FocusEnter) {
                    this.interactions.add(action2);
                } else if (action2 instanceof FocusExit) {
                    this.interactions.remove(((FocusExit) action2).inner);
                } else if (action2 instanceof FocusCancel) {
                    this.interactions.remove(((FocusCancel) action2).inner);
                }
                this.hasActive.setValue(Boolean.valueOf(true ^ this.interactions.isEmpty()));
                return Unit.INSTANCE;
        }
    }
}

package app.scanner3;

import ez.a0_2;
import ez.y_2;

import events.SharedEvents;

import fy.z_2;

/**
 * Each invoke starts a new Surfaces block in scope. Selector 0 passes 1 to Surfaces; any other
 * selector passes 0.
 */
public final class OnboardingLaunchAction implements ty.a_2 {
    public final int selector;
    public final y_2 scope;
    public final SharedEvents events;

    public OnboardingLaunchAction(y_2 scope, SharedEvents events, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.events = events;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                {
                    Surfaces block = new Surfaces(this.events, null, 1);
                    a0_2.y(this.scope, null, block, 3);
                    break;
                }
            default:
                {
                    Surfaces block = new Surfaces(this.events, null, 0);
                    a0_2.y(this.scope, null, block, 3);
                    break;
                }
        }
        // Always returns the shared z_2.a value, whichever branch ran.
        return z_2.a;
    }
}

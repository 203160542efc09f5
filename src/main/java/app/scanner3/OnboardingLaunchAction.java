/*
 * Zero-argument action that starts a coroutine in the captured scope, running a Surfaces block
 * built from the shared events object, then returns Unit. The selector only changes the last
 * Surfaces constructor argument: 1 for selector 0, and 0 for any other value.
 */
package app.scanner3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import events.SharedEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingLaunchAction implements Function0 {
    public final int selector;
    public final CoroutineScope scope;
    public final SharedEvents events;

    public OnboardingLaunchAction(CoroutineScope scope, SharedEvents events, int selector) {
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
                    // launch returns its Job, which is dropped here. So invoke returns at once
                    // without waiting for or cancelling the block, and the block's lifetime
                    // follows the scope.
                    BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
                    break;
                }
            default:
                {
                    Surfaces block = new Surfaces(this.events, null, 0);
                    BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
                    break;
                }
        }
        // Always returns the shared Unit.INSTANCE value, whichever branch ran.
        return Unit.INSTANCE;
    }
}

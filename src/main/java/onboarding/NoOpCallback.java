/*
 * CompletionListener whose onComplete returns at once with no effect.
 */
package onboarding;

import completion.CompletionListener;

public final class NoOpCallback implements CompletionListener {
    @Override // completion.CompletionListener
    public final void onComplete() {
    }
}

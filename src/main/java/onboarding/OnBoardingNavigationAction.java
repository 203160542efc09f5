/*
 * Function0 that sends one fixed onboarding action to an OnboardingViewModel, chosen by the index
 * given to the constructor, and returns Unit.
 */
package onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OnBoardingNavigationAction implements Function0 {
    public final int index;
    public final OnboardingViewModel navigator;

    public OnBoardingNavigationAction(OnboardingViewModel onboardingViewModel, int i) {
        this.index = i;
        this.navigator = onboardingViewModel;
    }

    @Override // Function0
    public final Object invoke() {
        // Index 0 sends ConsentToggleAction, while 1 and 2 both send DismissAction. Every other
        // value sends ContinueAction, so index 3, 7 and -1 all continue.
        switch (this.index) {
            case 0:
                this.navigator.onAction(ConsentToggleAction.a);
                return Unit.INSTANCE;
            case 1:
                this.navigator.onAction(DismissAction.a);
                return Unit.INSTANCE;
            case 2:
                this.navigator.onAction(DismissAction.a);
                return Unit.INSTANCE;
            default:
                this.navigator.onAction(ContinueAction.a);
                return Unit.INSTANCE;
        }
    }
}

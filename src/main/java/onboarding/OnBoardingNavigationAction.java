package onboarding;

import fy.z_2;

import ty.Callback;

public final class OnBoardingNavigationAction implements Callback {
    public final int index;
    public final OnboardingViewModel navigator;

    public OnBoardingNavigationAction(OnboardingViewModel onboardingViewModel, int i) {
        this.index = i;
        this.navigator = onboardingViewModel;
    }

    @Override // ty.Callback
    public final Object invoke() {
        // Indexes 1 and 2 both dismiss. Any index other than 0, 1 or 2 continues, so an unexpected
        // index never throws.
        switch (this.index) {
            case 0:
                this.navigator.onAction(ConsentToggleAction.a);
                return z_2.a;
            case 1:
                this.navigator.onAction(DismissAction.a);
                return z_2.a;
            case 2:
                this.navigator.onAction(DismissAction.a);
                return z_2.a;
            default:
                this.navigator.onAction(ContinueAction.a);
                return z_2.a;
        }
    }
}

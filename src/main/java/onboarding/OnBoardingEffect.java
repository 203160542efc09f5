package onboarding;

/**
 * Empty marker interface that declares no methods for implementers to provide.
 */
public interface OnBoardingEffect {
}

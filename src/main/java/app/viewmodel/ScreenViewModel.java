package app.viewmodel;

import app.property.ObservableProperty;

/**
 * Adds nothing to ObservableProperty; it exists as a distinct type.
 */
public final class ScreenViewModel extends ObservableProperty {
    /** The logged-in user's profile (FeedbackViewModel prefills its form from it); null once logged out. */
    public UserProfile userProfile;
}

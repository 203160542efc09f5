package app.viewmodel;

import app.property.ObservableProperty;

/**
 * Adds nothing to ObservableProperty; it exists as a distinct type.
 */
public final class ScreenViewModel extends ObservableProperty {
}

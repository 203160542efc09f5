package app.components;

/** Hilt's ActivityComponent as the app's activity graph names it. */
public interface ActivityComponent extends dagger.hilt.android.components.ActivityComponent {
}

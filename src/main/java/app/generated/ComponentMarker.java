package app.generated;

import dagger.hilt.internal.GeneratedComponent;

/** Marks the app's generated components: Hilt's GeneratedComponent. */
public interface ComponentMarker extends GeneratedComponent {
}

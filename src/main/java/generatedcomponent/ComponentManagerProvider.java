package generatedcomponent;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager as the app's classes name it: the application and each injected
 * activity hand out their generated component through generatedComponent().
 */
public interface ComponentManagerProvider extends GeneratedComponentManager<Object> {
}

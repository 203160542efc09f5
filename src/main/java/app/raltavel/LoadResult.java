package app.raltavel;

/**
 * What the skin SDK manager publishes: Idle, a quality check, a result, Completed or an SdkError.
 */
public abstract class LoadResult {
}

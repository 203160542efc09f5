/*
 * Stateless LoadResult singleton; StageAnalysisHandler's default stage stores INSTANCE through
 * compareAndSet.
 */
package app.raltavel;

public final class Completed extends LoadResult {
    public static final Completed INSTANCE = new Completed();
}

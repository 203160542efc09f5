/*
 * Stateless LoadResult singleton that StageAnalysisHandler stage 0 writes to reset results.
 */
package app.raltavel;

public final class Idle extends LoadResult {
    public static final Idle INSTANCE = new Idle();
}

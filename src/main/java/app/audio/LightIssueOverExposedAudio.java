/*
 * Preset clip for lightIssueOverExposed.aac, using its class name as prefix, loop-stop true, gain
 * 4.
 */
package app.audio;

public final class LightIssueOverExposedAudio extends FutureErrorConsumer {
    public LightIssueOverExposedAudio() {
        super("lightIssueOverExposed.aac", LightIssueOverExposedAudio.class.getSimpleName(), true, 4);
    }
}

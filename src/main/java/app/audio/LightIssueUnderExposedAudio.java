/*
 * Preset clip for lightIssueUnderExposed.aac, using its class name as prefix, loop-stop true, gain
 * 4.
 */
package app.audio;

public final class LightIssueUnderExposedAudio extends FutureErrorConsumer {
    public LightIssueUnderExposedAudio() {
        super("lightIssueUnderExposed.aac", LightIssueUnderExposedAudio.class.getSimpleName(), true, 4);
    }
}

/*
 * Preset clip for lightIssueUneven.aac with class-name prefix, loop-stop true, gain 4.
 */
package app.audio;

public final class LightIssueUnevenAudio extends FutureErrorConsumer {
    public LightIssueUnevenAudio() {
        super("lightIssueUneven.aac", LightIssueUnevenAudio.class.getSimpleName(), true, 4);
    }
}

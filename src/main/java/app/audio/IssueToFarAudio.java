/*
 * Preset clip for issueToFar.aac with class-name prefix, loop-stop true, gain 4.
 */
package app.audio;

public final class IssueToFarAudio extends FutureErrorConsumer {
    public IssueToFarAudio() {
        super("issueToFar.aac", IssueToFarAudio.class.getSimpleName(), true, 4);
    }
}

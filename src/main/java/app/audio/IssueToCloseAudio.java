/*
 * Preset clip for issueToClose.aac with class-name prefix, loop-stop true, gain 4.
 */
package app.audio;

public final class IssueToCloseAudio extends FutureErrorConsumer {
    public IssueToCloseAudio() {
        super("issueToClose.aac", IssueToCloseAudio.class.getSimpleName(), true, 4);
    }
}

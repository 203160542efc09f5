// Missing project class, written from its one caller (AppStartDrawListener): the measured app start that the tracker's listener is
// handed on the first frame drawn, with the start type (COLD or WARM) and the time captured for it.
package app.startup3;

public final class FramebufferDirtyListener {
    public final AudioInstructionIssueValidator startType;
    public final long startTime;

    public FramebufferDirtyListener(AudioInstructionIssueValidator startType, long startTime) {
        this.startType = startType;
        this.startTime = startTime;
    }
}

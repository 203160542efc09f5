// Missing project class, written from its one caller (AppStartDrawListener, which ends a start on its first draw): the state of the
// app-start measurement. It holds the draw listener now measuring, whether a start is pending, the start type (COLD until the first
// start of the process completes, WARM after), the last start and end times and the probe of the start being measured, and the
// listener that is handed each measured start.
package app.startup3;

import android.view.ViewTreeObserver;

import app.events.UsrtLegacyCompanion;

public final class InitializeCallable {
    public ViewTreeObserver.OnDrawListener drawListener;
    public boolean pending;
    public AudioInstructionIssueValidator startType = AudioInstructionIssueValidator.COLD;
    public Long lastStart;
    public Long lastEnd;
    public Object probe;
    public UsrtLegacyCompanion listener;
}

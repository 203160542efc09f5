// Missing project class, written from its one caller (app.startup3.AppStartDrawListener): the app-start tracker's listener, which is
// handed the measured start (start type and time) once the first frame of a start has been drawn.
package app.events;

import app.startup3.FramebufferDirtyListener;

public interface UsrtLegacyCompanion {
    void dispatch(FramebufferDirtyListener event);
}

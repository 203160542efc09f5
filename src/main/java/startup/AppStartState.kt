// Missing project class, written from its callers: ServiceFactory binding 55 builds the state of one app start (cold, first start) for the
// app-start tracker (binding 56).
package startup

import app.startup3.AudioInstructionIssueValidator

class AppStartState {
    var startType: AudioInstructionIssueValidator = AudioInstructionIssueValidator.COLD
    var isFirstStart: Boolean = false
}

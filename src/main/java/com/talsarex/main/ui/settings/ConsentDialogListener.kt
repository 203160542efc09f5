// Missing project class, written from its caller StepCollector case 3: hands the consent dialog's
// answer to the push permission state machine as a decision made in settings.
package com.talsarex.main.ui.settings

import consent.AcceptConsentFromSettings
import consent.DenyConsentFromSettings

class ConsentDialogListener(val dependencies: SettingsDependencies2) {

    fun onConsentAccepted() = dependencies.stateMachine.transition(AcceptConsentFromSettings.instance)

    fun onConsentDenied() = dependencies.stateMachine.transition(DenyConsentFromSettings.instance)
}

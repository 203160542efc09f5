// Missing project class, written from its callers (StepCollector case 3, PushSettingsUiEventCollector):
// the notification consent dialog that settings shows when the push state machine asks for it.
package app.consent

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talsarex.main.R
import com.talsarex.main.ui.settings.ConsentDialogListener

// The defaults give the no-argument constructor the system uses to restore the dialog after a
// configuration change; a restored dialog has no listener, so its buttons only close it.
class ConsentDialog(
    private val activity: Activity? = null,
    private val listener: ConsentDialogListener? = null,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity ?: requireActivity())
            .setTitle(R.string.settings_push_header)
            .setMessage(R.string.settings_push_consent_dialog_text)
            .setPositiveButton(R.string.dialog_permission_allow) { _, _ -> listener?.onConsentAccepted() }
            .setNegativeButton(R.string.dialog_permission_deny) { _, _ -> listener?.onConsentDenied() }
            .create()
}

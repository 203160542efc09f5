/*
 * Shows a confirmation dialog for push notifications that the user can leave only through its
 * allow or deny button. Both buttons hand this fragment to PushPermissionClickListener, with 0 for
 * allow and 1 for deny. The fragment's view model is built through the activity-level factory
 * below instead of the fragment's own default.
 */
package com.talsarex.push.ui.cyletra

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.talsarex.main.R
import dagger.hilt.android.AndroidEntryPoint
import cyletra.EventViewModel
import cyletra.PushPermissionClickListener
import factories.ViewModelFactories

@AndroidEntryPoint
class PushConfirmationDialogFragment : DialogFragment() {
    /**
     * Because viewModels() uses defaultViewModelProviderFactory, this model comes from the
     * activity factory but is still stored in this fragment's scope.
     */
    val viewModel: EventViewModel by viewModels()

    /** Hilt's view-model factory of the activity's component, as its generated base class would give it. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart(), which shows the dialog and so creates its button views;
        // button1 is the positive button, button2 the negative one.
        dialog?.findViewById<TextView>(android.R.id.button1)?.setTextColor(requireContext().getColor(R.color.black))
        dialog?.findViewById<TextView>(android.R.id.button2)?.setTextColor(requireContext().getColor(R.color.black))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog =
            AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.dialog_push_enabled_confirmation_title)
                .setMessage(R.string.dialog_push_enabled_confirmation_text)
                .setPositiveButton(R.string.dialog_permission_allow, PushPermissionClickListener(this, 0))
                .setNegativeButton(R.string.dialog_permission_deny, PushPermissionClickListener(this, 1))
                .create()
        // Together with isCancelable, this blocks both outside taps and back presses.
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        return dialog
    }
}

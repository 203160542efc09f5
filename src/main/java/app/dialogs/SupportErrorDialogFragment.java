/*
 * The androidx counterpart of ErrorDialogFragment. It returns a supplied dialog or a lazily
 * created empty AlertDialog, and passes cancel events to an optional listener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.google.common.base.Preconditions;

public class SupportErrorDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public SupportErrorDialogFragment() {
        super();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // Without a supplied dialog, the fragment is told not to show itself as a dialog, and one
        // AlertDialog is cached for later calls. getContext must be non-null, or checkNotNull
        // throws a NullPointerException.
        if (this.dialog == null) {
            this.setShowsDialog(false);
            if (this.alertDialog == null) {
                Context context = this.getContext();
                Preconditions.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }

            return this.alertDialog;
        }

        return this.dialog;
    }
}

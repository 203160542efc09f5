/*
 * A dialog fragment for the framework fragment API. It shows either a supplied dialog or an empty
 * AlertDialog built on demand, and forwards cancellation to an optional listener.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.common.base.Preconditions;

public class ErrorDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public ErrorDialogFragment() {
        super();
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public ErrorDialogFragment(int i) {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no supplied dialog, setShowsDialog(false) is called and one AlertDialog is created
        // lazily, then reused on later calls. checkNotNull throws if the fragment has no activity
        // yet.
        if (this.dialog == null) {
            this.setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = this.getActivity();
                Preconditions.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }

            return this.alertDialog;
        }

        return this.dialog;
    }
}

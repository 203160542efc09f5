/*
 * Holds the most recently shown toast, so a new centered toast can cancel it first.
 * showCenterToast posts a CenterToastTask to the UI thread through PfCommons.
 */
package com.renvivel.common.utility;

import android.widget.Toast;

import com.renvivel.common.PfCommons;

public final class ToastUtils
{

    private static Toast toast;


    private ToastUtils()
    {

    }

    public static Toast getToast() { return toast; }

    public static void showCenterToast(String text)
    {
        CenterToastTask task = new CenterToastTask(text);

        PfCommons.runOnUiThread(task);
    }

    public static Toast setToast(Toast toast)
    {
        ToastUtils.toast = toast;
        return toast;
    }
}

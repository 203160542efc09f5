/*
 * Shows text as a long toast centered both on screen and within its lines, replacing any toast
 * ToastUtils still holds. It cancels the previous toast, spans a center alignment over the whole
 * text, and stores the new toast in ToastUtils before showing it, so the next run can cancel this
 * one.
 */
package com.renvivel.common.utility;

import android.text.Layout;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.widget.Toast;

import com.renvivel.common.PfCommons;

final class CenterToastTask implements Runnable {

    private String text;

    public CenterToastTask(String text)
    {
        this.text = text;
    }

    @Override
    public final void run()
    {
        if (ToastUtils.getToast() != null)
        {
            ToastUtils.getToast().cancel();
        }
        SpannableString centeredText = new SpannableString(text);
        centeredText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ToastUtils.setToast(Toast.makeText(PfCommons.getApplicationContext(), centeredText, Toast.LENGTH_LONG));
        ToastUtils.getToast().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getToast().show();
    }
}

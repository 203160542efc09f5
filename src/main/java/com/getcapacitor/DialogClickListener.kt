/*
 * Routes a dialog button click by value: 0 hands the JsPromptResult, dialog and button to s_2.b, 1
 * finishes the holder's activity, and any other value invokes the NullaryFunction.
 */
package com.getcapacitor

import android.content.DialogInterface
import android.webkit.JsPromptResult
import functions.NullaryFunction
import screens.ActivityHolder

public class DialogClickListener(@JvmField public val target: Any?, @JvmField public val value: Int) : DialogInterface.OnClickListener {

    /**
     * Uses value 2, which reaches the else branch and runs the action.
     */
    public constructor(action: NullaryFunction?) : this(action, 2)

    public override fun onClick(dialog: DialogInterface?, which: Int) {
        if (value == 0) run {
            s_2.b(target as JsPromptResult?, dialog, which)
        }
        else if (value == 1) run {
            (target as ActivityHolder).activity.finish()
        }
        else run {
            (target as NullaryFunction).invoke()
        }
    }
}

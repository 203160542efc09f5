// Missing project activity, written from its callers (the settings screen's "open source licences" row, d0_2 kind 2, ActionRunnable case 1): shows the licences screen.
package com.talsarex.main.ui.oss

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.compose.OssLicensesScreen

class OssLicensesActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OssLicensesScreen(onAction = ::finish) }
    }
}

/*
 * Opens the blocked-permission screen for the camera and drives its dialog. The dialog's
 * open-settings button must start the system's app-details settings for this package, for a
 * result. Once the permission is granted there, the returning result, here a cancel, makes the
 * screen finish.
 */
package com.talsarex.permission.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.talsarex.main.DouglasApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import run.composeRoot
import run.settle

/** The screen shown for a blocked permission: its dialog opens the app's settings, and a grant made there closes it. */
@RunWith(RobolectricTestRunner::class)
class NoPermissionActivityTest {

    @Test
    fun openSettingsOpensTheAppsSettingsAndAGrantThereClosesTheScreen() {
        val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
        val intent = Intent(app, NoPermissionActivity::class.java)
            .putExtra(NoPermissionActivity.FEATURE, "text_code_scanner")
            .putExtra(NoPermissionActivity.PERMISSION_BLOCKED, Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(NoPermissionActivity::class.java, intent).setup().get()
        settle()
        // The texts and the button are in the dialog's own window.
        val root = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!.also { it.measureAndLayoutForTest() }
        // Selects the single merged node that shows the text "Open settings" and has a click
        // action, then invokes that action directly.
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Open settings" } && SemanticsActions.OnClick in node.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The settings screen is started for a result, so it is read from the queue of activities
        // started for a result.
        val settings = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The grant is made before the result arrives, so the screen's result handling already
        // sees the permission; RESULT_CANCELED is what returning from settings with Back gives.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)
    }
}

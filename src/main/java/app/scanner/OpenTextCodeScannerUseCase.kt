// Missing project class, written from its callers (ActionFactory in ScannerModule.kt, the developer settings' "Open Text Code Scanner" row): opens the text code scanner.
package app.scanner

import app.navigation5.ActivityLauncher
import com.talsarex.scanner.ui.TextCodeScannerActivity

class OpenTextCodeScannerUseCase(private val activityLauncher: ActivityLauncher) {
    operator fun invoke() = ActivityLauncher.startActivity(activityLauncher, TextCodeScannerActivity::class.java)
}

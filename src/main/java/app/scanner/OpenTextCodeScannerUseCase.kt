// Missing project class, written from its callers (ActionFactory in ScannerModule.kt, the developer settings' "Open Text Code Scanner" row): opens the text code scanner (TextCodeScannerPlugin starts it from its navigator's context).
package app.scanner

import app.navigation5.ActivityLauncher
import com.talsarex.scanner.ui.TextCodeScannerActivity

class OpenTextCodeScannerUseCase(val navigator: ActivityLauncher) {
    operator fun invoke() = ActivityLauncher.startActivity(navigator, TextCodeScannerActivity::class.java)
}

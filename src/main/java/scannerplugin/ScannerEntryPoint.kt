// Missing project class, written from its caller (TextCodeScannerPlugin): the Hilt entry point the plugin reaches the scanner's opener through; the app component implements it.
package scannerplugin

import app.scanner.OpenTextCodeScannerUseCase

interface ScannerEntryPoint {
    fun scannerNavigation(): OpenTextCodeScannerUseCase
}

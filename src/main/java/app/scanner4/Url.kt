/*
 * A scan result holding the full text of a QR code whose host matched an allowed pattern.
 */
package app.scanner4

data class Url(val value: String) : ScanResult()

package app.scanner4

/**
 * What an accepted scan stands for: a [Product2] (EAN) or a [Url] (QR code with an allowed host).
 */
sealed class ScanResult

/*
 * Wraps one OpenTextCodeScannerUseCase instance in a holder class.
 */
package app.scanner

class ActionFactory(val openTextCodeScannerUseCase: OpenTextCodeScannerUseCase)

/*
 * Holds a ZenvotoSetup and has no behaviour of its own.
 */
package ixtetor

class ZenvotoInitializer(
    val initializeZenvotoUseCase: ZenvotoSetup,
) {
}

// Name the decompiled code gives kotlinx.coroutines' CancellableContinuation.
package async

typealias ResumableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>

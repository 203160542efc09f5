/*
 * Runs one of four coroutine bodies, chosen by caseIndex, as a one-step state machine in which
 * label moves from 0 to 1 on the first run. invoke gets a fresh instance from create, which casts
 * captured to the type that body needs, and then runs invokeSuspend on it. Case 0 removes migrated
 * keys from the preferences and commits them. Case 1 hands control to the consumer. Case 2 parks
 * on a cancellable continuation held by the toggle. Case 3 turns a stored camera frame into a
 * rotated bitmap and passes it on for display.
 */
package app.flow

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import bb.ImageRequest
import app.topbar.ToggleController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import my.i_2
import app.raltavel.SetImageListener
import app.tordelio.SylaRexViewModel
import kotlin.Function1
import java.io.ByteArrayOutputStream
import java.io.IOException

// Holds the bodies of four suspend lambdas; caseIndex selects which one runs.
class SuspendTaskRunner(
    val captured: Any,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : i_2<Unit>(1, completion), Function1<Continuation<Any?>, Any?> {

    /**
     * Value 0 means the body has not started and 1 means it has run or suspended once; any other
     * value on entry raises the resume-before-invoke error.
     */
    var label: Int = 0

    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val c = p1 as Continuation<Any?>
        // The copy from create has its own label starting at 0, so repeated invokes do not share
        // state.
        return (create(c) as SuspendTaskRunner).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>): Continuation<Any?> =
        when (caseIndex) {
            // A captured object that does not match caseIndex fails here with ClassCastException.
            0 -> SuspendTaskRunner(captured as c6.c_2, completion, 0)
            1 -> SuspendTaskRunner(captured as OverallScoreConsumer, completion, 1)
            2 -> SuspendTaskRunner(captured as ToggleController, completion, 2)
            else  -> SuspendTaskRunner(captured as SylaRexViewModel, completion, 3)
        }

    override fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                if (label != 0) {
                    if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                    ed.a_2.Y(result)
                } else {
                    ed.a_2.Y(result)
                    val migration = captured as c6.c_2

                    label = 1
                    val editor = migration.e.value.edit()
                    // When f is null, the editor clears every key instead of removing only the
                    // listed ones.
                    migration.f?.let { keys ->
                        keys.forEach { editor.remove(it) }
                    } ?: editor.clear()
                    // commit writes synchronously and returns false on failure; the throw then
                    // skips the cleanup below, so f keeps its keys.
                    if (!editor.commit()) throw IOException("Unable to delete migrated keys from SharedPreferences.")
                    // This block runs only when no preferences are left and both c and d are
                    // non-null.
                    if (migration.e.value.all.isEmpty()) {
                        migration.c?.let { context ->
                            migration.d?.let { name -> c6.a_2.a(context, name) }
                        }
                    }
                    migration.f?.clear()
                }

                Unit
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                    ed.a_2.Y(result)
                } else {
                    ed.a_2.Y(result)
                    val consumer = captured as OverallScoreConsumer
                    label = 1
                    // If b returns COROUTINE_SUSPENDED, this body suspends; the later resume
                    // enters with label 1 and returns result.
                    return consumer.b(this)
                }
                result
            }
            2 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                    ed.a_2.Y(result)
                } else {
                    ed.a_2.Y(result)
                    val toggle = captured as ToggleController

                    label = 1
                    // The cancellable is stored in toggle.c after g is set to true; if q reports
                    // COROUTINE_SUSPENDED, this body waits until something resumes it.
                    val cancellable = ez.k(1, this.intercepted())
                    cancellable.r()
                    toggle.b.g.value = true
                    toggle.c = cancellable
                    if (cancellable.q() == coroutine_SUSPENDED) return coroutine_SUSPENDED
                }

                Unit
            }
            else -> {
                if (label != 0) {
                    if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
                    ed.a_2.Y(result)
                } else {
                    ed.a_2.Y(result)
                    val viewModel = captured as SylaRexViewModel
                    label = 1
                    val slot = viewModel.p
                    // Conversion runs when flag c is false or no bitmap is stored yet; c is set to
                    // true before the work starts.
                    if (!slot.c || slot.a == null) {
                        val frame = slot.b
                        if (frame != null) {
                            slot.c = true
                            // Format 17 is ImageFormat.NV21. The JPEG round trip at full quality
                            // is how the YUV bytes become something BitmapFactory can decode.
                            val image = YuvImage(frame.a, 17, frame.b, frame.c, null)
                            val out = ByteArrayOutputStream()
                            image.compressToJpeg(Rect(0, 0, frame.b, frame.c), 100, out)
                            val bytes = out.toByteArray()
                            val bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            val matrix = Matrix()
                            // Rotating by frame.d degrees swaps the sides for quarter turns, so a
                            // 640x480 frame turned 90 becomes 480x640.
                            matrix.postRotate(frame.d)
                            val rotated = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
                            out.close()
                            slot.a = rotated
                            val manager = viewModel.g.a
                            val request = ImageRequest(manager)
                            manager.b().setImage(rotated, SetImageListener(manager, request))
                        }
                    }
                }

                Unit
            }
        }
    }
}

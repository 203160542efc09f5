/*
 * Emits an already available bitmap once after yielding, then closes the channel.
 */
package app.raltavel

import android.graphics.Bitmap
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.yield

suspend fun analyzeBitmap(producer: ProducerScope<Bitmap>, bitmap: Bitmap) {
    yield()
    producer.send(bitmap)
    producer.close()
}

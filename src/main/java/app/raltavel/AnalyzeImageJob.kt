/*
 * Starts SDK image analysis for the given paths after a short delay, then suspends until the
 * listener closes the producer channel.
 */
package app.raltavel

import android.graphics.Bitmap
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay

suspend fun SylaRexManager.analyzeImage(producer: ProducerScope<Bitmap>, imagePaths: List<String>) {
    delay(100)
    skinCare.getAnalyzedImage(imagePaths, GetAnalyzedImageListener(this@analyzeImage, producer))
    // Wait for get analysis callback
    producer.awaitClose()
}

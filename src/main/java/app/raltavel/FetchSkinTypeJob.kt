/*
 * Asks the SDK for the skin-type analysed image, then suspends until the listener closes the
 * producer channel.
 */
package app.raltavel

import android.graphics.Bitmap
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun SylaRexManager.fetchSkinType(producer: ProducerScope<Bitmap>) {
    skinCare.getSkinTypeAnalyzedImage(GetSkinTypeAnalyzedImageListener(this@fetchSkinType, producer))
    // Wait for skin type callback
    producer.awaitClose()
}
